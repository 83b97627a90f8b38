package app.internal;

import com.google.crypto.tink.proto.EciesAeadHkdfPublicKey;

/**
 * An ECIES-AEAD-HKDF public key: parameters and curve point.
 */
public class EciesPublicKey {
    public final EciesAeadHkdfPublicKey proto;

    public EciesPublicKey(EciesAeadHkdfPublicKey proto) {
        this.proto = proto;
    }

    public ByteData toByteString() {
        return new ByteData(proto.toByteString());
    }
}
