package app.internal;

import app.auth.Credential;

/**
 * The sign-in service's answer to a sign-in request: the tokens and account, or why it failed.
 */
public class CredentialResponse {
    public boolean needsConfirmation;
    public String errorMessage;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public String email;
    public String localId;
    public boolean isNewUser;
    public String providerId;
    public String rawUserInfo;
    public Credential credential;

    public Credential getCredential() {
        return credential;
    }
}
