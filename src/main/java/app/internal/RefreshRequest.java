package app.internal;

/**
 * Asks the sign-in service for a new access token for this refresh token.
 */
public class RefreshRequest {
    public final String refreshToken;

    public RefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
