package app.core;

import app.internal.CredentialResponse;

/**
 * The credential response of a sign-in request.
 */
public class ResultPayload extends CredentialResponse {
}
