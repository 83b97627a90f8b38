package app.core;

import app.internal.ResultCallback;

/**
 * The responder of a sign-in request; its callbacks get the request's outcome.
 */
public class RequestPayload extends ResultCallback {
}
