/*
 * Tracks connection events on a handler bound to the given looper. Messages sent to that handler
 * reach handleMessage on the looper's thread, where message 1 sets networkConnected.
 * ClientConnection records one API client's state: handleConnected sets connected and clears any
 * failure, handleDisconnect only clears connected and keeps the last failure, and
 * onConnectionFailed clears connected and stores the result.
 */
package app.apiclient;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import common.ConnectResult;
import com.google.android.gms.common.api.Api;

/**
 * Handles the API connections' events on its own handler; message 1 carries the network state.
 */
public class ApiManager implements Handler.Callback {
    public final Handler handler;
    public boolean networkConnected;

    public ApiManager(Looper looper) {
        this.handler = new Handler(looper, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other what returns false, so Handler falls back to its own handleMessage.
        if (message.what == 1) {
            // obj must be a Boolean; a null obj throws NullPointerException on unboxing.
            networkConnected = (Boolean) message.obj;
            return true;
        }
        return false;
    }

    /**
     * One API's connection: its client, the listeners registered on it and its last event.
     */
    public static class ClientConnection<O> {
        public final Api.Client client;
        public final Map<ListenerHandle.Key<?>, RegisteredListener> registrations = new HashMap<>();
        public boolean connected;
        public ConnectResult failure;

        public ClientConnection(Api.Client client) {
            this.client = client;
        }

        public void handleConnected() {
            connected = true;
            failure = null;
        }

        public void handleDisconnect() {
            connected = false;
        }

        public void onConnectionFailed(ConnectResult result) {
            connected = false;
            failure = result;
        }
    }
}
