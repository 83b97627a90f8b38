package app.internal;

import android.os.RemoteException;

import app.auth.Credential;
import app.logging.LogFormatter;

/**
 * The responder of a sign-in flow: the caller's callbacks and the formatter for failed deliveries.
 */
public class ResultCallback {
    public Callbacks callbacks;
    public LogFormatter logger;

    /**
     * The caller's side, reached across processes.
     */
    public interface Callbacks {
        /** A sign-in or lookup succeeded with this token for this account. */
        void sendResult(TokenResponse token, String account, Boolean isNewUser, Credential credential) throws RemoteException;

        /** A request of the given kind (1 update, 3 removal) succeeded. */
        void sendDone(int kind) throws RemoteException;

        void sendFailure(FailureResult result) throws RemoteException;
    }
}
