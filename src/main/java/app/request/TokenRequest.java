package app.request;

/**
 * Asks the sign-in service for the account of an access token.
 */
public class TokenRequest {
    public final String accessToken;
    public final int type;

    public TokenRequest(String accessToken, int type) {
        this.accessToken = accessToken;
        this.type = type;
    }
}
