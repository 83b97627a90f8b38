/*
 * Holds one process-wide executor for background API work.
 */
package app.apiclient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public final class ApiExecutors {
    public static final ExecutorService SHARED_EXECUTOR;

    static {
        // Two threads at most over an unbounded queue, so extra tasks wait instead of adding
        // threads, and every thread gets the given name.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("GAC_Executor"));
        // Lets even the core threads exit after 60 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so holders of this field cannot resize or
        // reconfigure it.
        SHARED_EXECUTOR = Executors.unconfigurableExecutorService(executor);
    }
}
