package app.internal;

import com.google.crypto.tink.proto.Keyset.Key;

/**
 * One key of a keyset: id, status, output prefix type and key data, kept as the keyset wire
 * message.
 */
public class KeysetKey {
    public Key proto;

    public KeysetKey(Key proto) {
        this.proto = proto;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeysetKey(Key.getDefaultInstance()));
    }

    public KeyData getKeyData() {
        return new KeyData(proto.getKeyData());
    }

    public boolean hasKeyData() {
        return proto.hasKeyData();
    }

    /**
     * A number this enum does not know reads as UNKNOWN_STATUS.
     */
    public KeyStatus getStatus() {
        int n = proto.getStatusValue();
        return n >= 0 && n < KeyStatus.values().length ? KeyStatus.values()[n] : KeyStatus.UNKNOWN_STATUS;
    }

    /**
     * A number this enum does not know reads as UNKNOWN_PREFIX.
     */
    public PrefixType getOutputPrefixType() {
        int n = proto.getOutputPrefixTypeValue();
        return n >= 0 && n < PrefixType.values().length ? PrefixType.values()[n] : PrefixType.UNKNOWN_PREFIX;
    }

    public int getKeyId() {
        return proto.getKeyId();
    }

    public static void setKeyData(KeysetKey key, KeyData data) {
        key.proto = key.proto.toBuilder().setKeyData(data.proto).build();
    }
}
