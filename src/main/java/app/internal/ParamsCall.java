package app.internal;

/**
 * A parameters request to the remote service.
 */
public class ParamsCall extends RequestCall<Object> {

    public ParamsCall(Object request) {
        super(request);
    }
}
