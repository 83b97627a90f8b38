package app.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tokens of a signed-in account. The access token expires expiresIn seconds after issuedAt.
 */
public class TokenResponse {
    public final String refreshToken;
    public final String accessToken;
    public final Long expiresIn;
    public final String tokenType;
    public long issuedAt = System.currentTimeMillis();

    public TokenResponse(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    /**
     * Reads a stored response: a JSON object with refresh_token, access_token, expires_in (s),
     * token_type and issued_at (ms).
     */
    public static TokenResponse parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenResponse response = new TokenResponse(o.optString("refresh_token", null), o.optString("access_token", null),
                    o.optLong("expires_in"), o.optString("token_type", null));
            response.issuedAt = o.optLong("issued_at", response.issuedAt);
            return response;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** True while there is an access token and it has not expired. */
    public boolean isValid() {
        return accessToken != null && System.currentTimeMillis() < issuedAt + expiresIn * 1000;
    }
}
