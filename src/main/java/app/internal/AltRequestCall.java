package app.internal;

/**
 * A request sent through the same service method as RequestCall.
 */
public class AltRequestCall extends RequestCall<Object> {

    public AltRequestCall(Object request) {
        super(request);
    }
}
