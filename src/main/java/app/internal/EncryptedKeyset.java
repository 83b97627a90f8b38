/*
 * Holds the encrypted keyset wire message and lets callers build, parse and serialize it. The
 * static setters swap in a rebuilt copy of proto rather than changing it in place, so a message
 * obtained earlier keeps its old content. newBuilder starts from the empty default message for
 * MessageBuilder to fill.
 */
package app.internal;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * An encrypted keyset plus the cleartext summary of its keys, kept as the keyset wire message.
 */
public class EncryptedKeyset {
    public com.google.crypto.tink.proto.EncryptedKeyset proto;

    public EncryptedKeyset(com.google.crypto.tink.proto.EncryptedKeyset proto) {
        this.proto = proto;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new EncryptedKeyset(com.google.crypto.tink.proto.EncryptedKeyset.getDefaultInstance()));
    }

    /**
     * Bytes that do not parse raise InvalidProtoException with the protobuf error as its cause.
     * registry.lite is the empty extension set, since keysets use no extensions.
     */
    public static EncryptedKeyset parseFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtoException {
        try {
            return new EncryptedKeyset(com.google.crypto.tink.proto.EncryptedKeyset.parseFrom(data, registry.lite));
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidProtoException(e);
        }
    }

    public ByteData getEncryptedKeyset() {
        return new ByteData(proto.getEncryptedKeyset());
    }

    public byte[] toByteArray() {
        return proto.toByteArray();
    }

    public static void setEncryptedKeyset(EncryptedKeyset keyset, ByteData data) {
        keyset.proto = keyset.proto.toBuilder().setEncryptedKeyset(data.bytes).build();
    }

    public static void setKeysetInfo(EncryptedKeyset keyset, KeysetInfo info) {
        keyset.proto = keyset.proto.toBuilder().setKeysetInfo(info.proto).build();
    }
}
