package app.apiclient;

import android.os.Handler;
import android.os.Looper;

/**
 * The connection manager's handler on the given looper.
 */
public final class StateHandler extends Handler {
    public final ConnectionManager manager;

    public StateHandler(ConnectionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }
}
