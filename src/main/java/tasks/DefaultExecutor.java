/*
 * Executes runnables by posting them to a main-looper handler, so each runs later on the main
 * thread, in posting order.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread.
 */
public final class DefaultExecutor implements Executor {
    /**
     * Shared instance.
     */
    public static final Executor INSTANCE = new DefaultExecutor();

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
