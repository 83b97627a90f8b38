// Stand-in for the remote sign-in token service behind ApiBackend: issues tokens and answers from what it is sent.
package app.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.ads.CallOptions;
import app.request.TokenRequest;

public class SignInService implements ApiBackend {
    /** The account of each token this service issued. */
    public final Map<String, String> accounts = new HashMap<>();

    /** Signs in the account of the request's token, or a new account, with fresh tokens. */
    @Override
    public void send(CallOptions options, PendingRequest request) {
        String account = accounts.get(request.token.accessToken);
        CredentialResponse response = new CredentialResponse();
        response.isNewUser = account == null;
        response.localId = account == null ? "user" + accounts.size() : account;
        response.accessToken = issue(response.localId);
        response.refreshToken = issue(response.localId);
        response.expiresIn = 3600;
        request.onSuccess(response);
    }

    @Override
    public void lookup(TokenRequest request, Completion<String> callback) {
        String account = accounts.get(request.accessToken);
        if (account == null) {
            callback.onMessage("INVALID_ID_TOKEN");
        } else {
            callback.onSuccess(account);
        }
    }

    @Override
    public void refresh(RefreshRequest request, Completion<TokenResponse> callback) {
        String account = accounts.get(request.refreshToken);
        if (account == null) {
            callback.onMessage("INVALID_REFRESH_TOKEN");
        } else {
            callback.onSuccess(new TokenResponse(request.refreshToken, issue(account), 3600L, "Bearer"));
        }
    }

    @Override
    public void update(UpdateRequest request, Completion callback) {
        callback.onSuccess(request);
    }

    /** Drops every token of the request's account. */
    @Override
    public void remove(PendingRequest request, Completion callback) {
        String account = accounts.get(request.token.accessToken);
        accounts.values().removeIf(a -> a.equals(account));
        callback.onSuccess(request);
    }

    private String issue(String account) {
        String token = UUID.randomUUID().toString();
        accounts.put(token, account);
        return token;
    }
}
