package app.internal;

import app.ads.CallOptions;
import app.request.TokenRequest;

/**
 * Client of the remote sign-in token service. Every answer comes back through the callback.
 */
public interface ApiBackend {
    /** Signs in and answers the pending request with a credential response. */
    void send(CallOptions options, PendingRequest request);

    /** Answers with the account of the access token. */
    void lookup(TokenRequest request, Completion<String> callback);

    /** Answers with a new token response for the refresh token. */
    void refresh(RefreshRequest request, Completion<TokenResponse> callback);

    void update(UpdateRequest request, Completion callback);

    /** Removes the account of the request's token. */
    void remove(PendingRequest request, Completion callback);
}
