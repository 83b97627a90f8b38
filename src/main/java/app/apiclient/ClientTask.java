package app.apiclient;

/**
 * A deferred step run against the client; the type tells the kinds of step apart.
 */
public abstract class ClientTask {
    public final int type;

    public ClientTask(int type) {
        this.type = type;
    }

    public abstract void execute();
}
