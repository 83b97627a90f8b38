/*
 * Wraps the tink keyset protobuf so keysets can be built, parsed, serialized and compared. Reads
 * go straight to proto. addKey and setPrimaryKeyId swap in a rebuilt message, so a proto taken
 * earlier still shows the old keys. newBuilder gives MessageBuilder an empty keyset to fill.
 */
package app.internal;

import com.google.crypto.tink.proto.Keyset.Key;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.wrapper.PayloadWrapper;

/**
 * Keys plus the primary key id, kept as the keyset wire message. Equal keysets have equal
 * contents.
 */
public class Keyset {
    public com.google.crypto.tink.proto.Keyset proto;

    public Keyset(com.google.crypto.tink.proto.Keyset proto) {
        this.proto = proto;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new Keyset(com.google.crypto.tink.proto.Keyset.getDefaultInstance()));
    }

    public static Keyset parseFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtoException {
        try {
            return new Keyset(com.google.crypto.tink.proto.Keyset.parseFrom(data, registry.lite));
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidProtoException(e);
        }
    }

    /**
     * A keyset handle (a kind-10 PayloadWrapper) over this keyset.
     */
    public PayloadWrapper getHandle() {
        return new PayloadWrapper(this);
    }

    public int getKeyCount() {
        return proto.getKeyCount();
    }

    /**
     * Builds a fresh list of wrappers on each call. Adding to this list does not change the
     * keyset; addKey does.
     */
    public List<KeysetKey> getKeyList() {
        List<KeysetKey> keys = new ArrayList<>();
        for (Key key : proto.getKeyList()) {
            keys.add(new KeysetKey(key));
        }
        return keys;
    }

    public int getPrimaryKeyId() {
        return proto.getPrimaryKeyId();
    }

    public int getSerializedSize() {
        return proto.getSerializedSize();
    }

    public byte[] toByteArray() {
        return proto.toByteArray();
    }

    /**
     * Hands the whole serialized message to the encoder, which flushes only when its buffer fills.
     * The caller must still flush whatever remains buffered.
     */
    public void writeTo(OutputEncoder out) throws IOException {
        out.write(proto.toByteArray());
    }

    public static void addKey(Keyset keyset, KeysetKey key) {
        keyset.proto = keyset.proto.toBuilder().addKey(key.proto).build();
    }

    public static void setPrimaryKeyId(Keyset keyset, int keyId) {
        keyset.proto = keyset.proto.toBuilder().setPrimaryKeyId(keyId).build();
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both rest on the proto message, so two wrappers with the same keys
        // and primary id compare equal.
        return o instanceof Keyset && proto.equals(((Keyset) o).proto);
    }

    @Override
    public int hashCode() {
        return proto.hashCode();
    }
}
