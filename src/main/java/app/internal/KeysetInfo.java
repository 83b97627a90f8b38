package app.internal;

/**
 * The summary of a keyset without key material, kept as the keyset wire message.
 */
public class KeysetInfo {
    public final com.google.crypto.tink.proto.KeysetInfo proto;

    public KeysetInfo(com.google.crypto.tink.proto.KeysetInfo proto) {
        this.proto = proto;
    }

    /**
     * The primary key id and each key's type URL, status, id and prefix type, in text form.
     */
    @Override
    public String toString() {
        return proto.toString();
    }
}
