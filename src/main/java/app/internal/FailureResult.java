/*
 * Carries a failed sign-in to the responder's sendFailure: a status plus optional credential,
 * provider id and raw user info. ResponderCallback fills in only the status and passes null for
 * the other three.
 */
package app.internal;

import com.google.android.gms.common.api.Status;

import app.auth.Credential;

/**
 * A failed sign-in as the responder gets it.
 */
public class FailureResult {
    public final Status status;
    public final Credential credential;
    public final String providerId;
    public final String rawUserInfo;

    public FailureResult(Status status, Credential credential, String providerId, String rawUserInfo) {
        this.status = status;
        this.credential = credential;
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
    }
}
