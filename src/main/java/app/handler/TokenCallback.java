package app.handler;

import app.auth.Credential;
import app.callback.AccountCallback;
import app.internal.Completion;
import app.internal.ResultCallback;
import app.internal.TokenResponse;

/**
 * Answer of the account lookup after a sign-in: also tells the responder whether the account is
 * new and the credential. The local id and email are not kept; the lookup names the account.
 */
public class TokenCallback extends AccountCallback {

    public TokenCallback(Completion completion, String localId, String email, Boolean isNewUser, Credential credential,
                         ResultCallback responder, TokenResponse token) {
        super(null, completion, responder, token, null);
        this.isNewUser = isNewUser;
        this.credential = credential;
    }
}
