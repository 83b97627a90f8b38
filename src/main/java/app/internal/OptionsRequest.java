package app.internal;

/**
 * An options request with the caller's identity.
 */
public class OptionsRequest {
    public final String identity;
    public final Object request;

    public OptionsRequest(String identity, Object request) {
        this.identity = identity;
        this.request = request;
    }
}
