package app.internal;

import app.wrapper.PayloadWrapper;

/**
 * Forwards the outcome of an update to the responder. The wrapper is not kept.
 */
public class ForwardingCallback extends ResponderCallback {

    public ForwardingCallback(PayloadWrapper wrapper, ResultCallback responder, int kind) {
        super(responder, kind);
    }
}
