/*
 * Forwards each outcome of a token refresh unchanged to the wrapped completion: a success passes
 * the response on and a message passes the text on.
 */
package app.response;

import app.internal.Completion;
import app.internal.TokenResponse;

/**
 * Hands the refreshed token response, or the failure, to the completion.
 */
public class RefreshCallback implements Completion<TokenResponse> {
    /**
     * Each callback dereferences this, so it must not be null.
     */
    public final Completion<TokenResponse> completion;

    public RefreshCallback(Completion<TokenResponse> completion) {
        this.completion = completion;
    }

    @Override
    public void onSuccess(TokenResponse response) {
        completion.onSuccess(response);
    }

    @Override
    public void onMessage(String message) {
        completion.onMessage(message);
    }
}
