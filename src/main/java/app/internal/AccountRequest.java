package app.internal;

/**
 * Asks the remote service about an account; identity names the caller.
 */
public class AccountRequest {
    public final String account;
    public final String tag;
    public final String identity;

    public AccountRequest(String account, String tag, String identity) {
        this.account = account;
        this.tag = tag;
        this.identity = identity;
    }
}
