package app.client;

import app.internal.ServiceClient;

/**
 * The connected client of the remote task service; its service also takes ServiceInterface's task
 * requests.
 */
public class ClientImpl extends ServiceClient {

    public ClientImpl(Service service) {
        super(service);
    }
}
