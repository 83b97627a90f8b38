/*
 * Turns a request's outcome into a call on the responder's cross-process callbacks. On success
 * only the request kind is sent; on failure the message is mapped to a status. A RemoteException
 * from that side is logged and swallowed rather than rethrown.
 */
package app.internal;

import android.os.RemoteException;
import android.util.Log;

import app.ads.StatusCodes;

/**
 * Reports the outcome of a request of the given kind to the responder. A failed delivery is
 * logged.
 */
public class ResponderCallback implements Completion<Object> {
    public final ResultCallback responder;
    public final int kind;

    public ResponderCallback(ResultCallback responder, int kind) {
        this.responder = responder;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            responder.callbacks.sendDone(kind);
        } catch (RemoteException e) {
            Log.e(responder.logger.tag, responder.logger.format("RemoteException when sending result"), e);
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // The credential, provider id and raw user info are not known here, so they are passed
            // as null.
            responder.callbacks.sendFailure(new FailureResult(StatusCodes.fromError(message), null, null, null));
        } catch (RemoteException e) {
            Log.e(responder.logger.tag, responder.logger.format("RemoteException when sending failure result"), e);
        }
    }
}
