package app.apiclient;

/**
 * Deferred step that runs against a connection state through execute.
 */
public abstract class ClientStateBase {

    public final ConnectionState client;

    public abstract void execute();

    public ClientStateBase(ConnectionState client) {
        this.client = client;
    }
}
