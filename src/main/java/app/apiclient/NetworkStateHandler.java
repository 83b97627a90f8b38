/*
 * Forwards connectivity changes to the owner's handler as message 1 carrying the boxed flag, so
 * they are handled on that handler's thread.
 */
package app.apiclient;

import android.os.Handler;

public final class NetworkStateHandler implements ConnectivityMonitor.Listener {

    public final ApiManager owner;

    public NetworkStateHandler(ApiManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        Handler handler = owner.handler;
        handler.sendMessage(handler.obtainMessage(1, connected));
    }

}
