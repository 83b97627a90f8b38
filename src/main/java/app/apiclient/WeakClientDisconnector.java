/*
 * Disconnects a client only if it is still reachable, holding it weakly so that a pending task
 * does not keep the client alive.
 */
package app.apiclient;

import java.lang.ref.WeakReference;

public final class WeakClientDisconnector extends ClientTask {

    public WeakReference<ApiClientImpl> clientRef;

    public WeakClientDisconnector(ApiClientImpl client) {
        super(0);
        clientRef = new WeakReference<>(client);
    }

    @Override
    public final void execute() {
        ApiClientImpl client = clientRef.get();
        // A client that has already been collected needs no disconnect.
        if (client == null) {
            return;
        } else {
            ApiClientImpl.disconnect(client);
        }
    }
}
