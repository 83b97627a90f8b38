package app.internal;

import app.ads.CallOptions;
import app.wrapper.PayloadWrapper;

/**
 * A sign-in request in flight: what the sign-in service is sent, and the way back for its answer.
 * The credential response goes on through handleCredentialResult; a failure goes to the
 * completion.
 */
public class PendingRequest implements Completion<CredentialResponse> {
    public final PayloadWrapper wrapper;
    public final CallOptions options;
    public final AuthRequest authRequest;
    public final ResultCallback responder;
    public final TokenResponse token;
    public final Completion completion;

    public PendingRequest(PayloadWrapper wrapper, CallOptions options, AuthRequest authRequest, ResultCallback responder,
                          TokenResponse token, Completion completion) {
        this.wrapper = wrapper;
        this.options = options;
        this.authRequest = authRequest;
        this.responder = responder;
        this.token = token;
        this.completion = completion;
    }

    @Override
    public void onSuccess(CredentialResponse response) {
        PayloadWrapper.handleCredentialResult(wrapper, response, responder, completion);
    }

    @Override
    public void onMessage(String message) {
        completion.onMessage(message);
    }
}
