/*
 * Wraps the tink ECIES-AEAD-HKDF private key message. parseFrom reads it from a key's serialized
 * bytes, and getPublicKey pulls out the public half stored inside it, from which the matching
 * encrypter can be made.
 */
package app.internal;

import com.google.crypto.tink.proto.EciesAeadHkdfPrivateKey;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * An ECIES-AEAD-HKDF private key as its key data holds it, with its public key.
 */
public class EciesPrivateKey {
    public final EciesAeadHkdfPrivateKey proto;

    public EciesPrivateKey(EciesAeadHkdfPrivateKey proto) {
        this.proto = proto;
    }

    public static EciesPrivateKey parseFrom(ByteData data, ExtensionRegistry registry) throws InvalidProtoException {
        try {
            return new EciesPrivateKey(EciesAeadHkdfPrivateKey.parseFrom(data.bytes, registry.lite));
        } catch (InvalidProtocolBufferException e) {
            // A parse failure becomes the GeneralSecurityException subclass that keyset parsing
            // throws, with the protobuf error kept as its cause.
            throw new InvalidProtoException(e);
        }
    }

    public EciesPublicKey getPublicKey() {
        return new EciesPublicKey(proto.getPublicKey());
    }
}
