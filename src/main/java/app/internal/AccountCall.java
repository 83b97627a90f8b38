package app.internal;

/**
 * An account request, sent with the caller's identity.
 */
public class AccountCall extends RequestCall<AccountRequest> {
    public final Source source;

    public AccountCall(AccountRequest request, Source source) {
        super(request);
        this.source = source;
    }
}
