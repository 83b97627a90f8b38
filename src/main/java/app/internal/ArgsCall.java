package app.internal;

/**
 * An arguments request to the remote service.
 */
public class ArgsCall extends RequestCall<Object> {

    public ArgsCall(Object request) {
        super(request);
    }
}
