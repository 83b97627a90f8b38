package app.callback;

import android.os.RemoteException;
import android.util.Log;

import app.ads.CallOptions;
import app.auth.Credential;
import app.internal.Completion;
import app.internal.ResultCallback;
import app.internal.TokenResponse;
import app.wrapper.PayloadWrapper;

/**
 * Answer of an account lookup: the token and the account found for it go to the responder, a
 * failure to the completion. The wrapper and options are not kept.
 */
public class AccountCallback implements Completion<String> {
    public final Completion completion;
    public final ResultCallback responder;
    public final TokenResponse token;
    public Boolean isNewUser;
    public Credential credential;

    public AccountCallback(PayloadWrapper wrapper, Completion completion, ResultCallback responder, TokenResponse token, CallOptions options) {
        this.completion = completion;
        this.responder = responder;
        this.token = token;
    }

    @Override
    public void onSuccess(String account) {
        try {
            responder.callbacks.sendResult(token, account, isNewUser, credential);
        } catch (RemoteException e) {
            Log.e(responder.logger.tag, responder.logger.format("RemoteException when sending result"), e);
        }
    }

    @Override
    public void onMessage(String message) {
        completion.onMessage(message);
    }
}
