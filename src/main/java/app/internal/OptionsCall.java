package app.internal;

/**
 * An options request, sent with the caller's identity.
 */
public class OptionsCall extends RequestCall<Object> {
    public final Source source;

    public OptionsCall(Object request, Source source) {
        super(request);
        this.source = source;
    }
}
