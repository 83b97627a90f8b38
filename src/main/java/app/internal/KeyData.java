package app.internal;

/**
 * A key's type URL, serialized key and key material type, kept as the keyset wire message.
 */
public class KeyData {
    public com.google.crypto.tink.proto.KeyData proto;

    public KeyData(com.google.crypto.tink.proto.KeyData proto) {
        this.proto = proto;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyData(com.google.crypto.tink.proto.KeyData.getDefaultInstance()));
    }

    /**
     * A number this enum does not know reads as UNKNOWN_KEYMATERIAL.
     */
    public KeyMaterialType getKeyMaterialType() {
        int n = proto.getKeyMaterialTypeValue();
        return n >= 0 && n < KeyMaterialType.values().length ? KeyMaterialType.values()[n] : KeyMaterialType.UNKNOWN_KEYMATERIAL;
    }

    public String getTypeUrl() {
        return proto.getTypeUrl();
    }

    public ByteData getValue() {
        return new ByteData(proto.getValue());
    }

    public static void setTypeUrl(KeyData data, String typeUrl) {
        data.proto = data.proto.toBuilder().setTypeUrl(typeUrl).build();
    }

    public static void setValue(KeyData data, ByteData value) {
        data.proto = data.proto.toBuilder().setValue(value.bytes).build();
    }

    public static void setKeyMaterialType(KeyData data, KeyMaterialType type) {
        data.proto = data.proto.toBuilder().setKeyMaterialTypeValue(type.ordinal()).build();
    }
}
