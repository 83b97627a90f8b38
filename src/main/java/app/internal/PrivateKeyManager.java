package app.internal;

import com.google.crypto.tink.HybridDecrypt;
import com.google.crypto.tink.HybridEncrypt;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.TinkProtoKeysetFormat;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

import app.core.Decrypter;

/**
 * Key manager of ECIES-AEAD-HKDF private keys: makes the Decrypter of a key. publicKeyManager
 * handles the matching public keys. The crypto itself is tink's.
 */
public class PrivateKeyManager extends Manager {
    public static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";

    public final PublicKeyManager publicKeyManager = new PublicKeyManager();

    public Decrypter getPrimitive(ByteData key) throws GeneralSecurityException {
        HybridDecrypt decrypt = primitive(TYPE_URL, key.bytes, KeyMaterialType.ASYMMETRIC_PRIVATE, HybridDecrypt.class);
        return decrypt::decrypt;
    }

    /**
     * Hands one serialized key to tink as a keyset of that key alone, without prefix, and returns
     * tink's primitive for it. tink refuses a key it cannot parse or that is invalid.
     */
    static <P> P primitive(String typeUrl, ByteString key, KeyMaterialType type, Class<P> primitiveClass)
            throws GeneralSecurityException {
        com.google.crypto.tink.proto.Keyset keyset = com.google.crypto.tink.proto.Keyset.newBuilder()
                .setPrimaryKeyId(1)
                .addKey(com.google.crypto.tink.proto.Keyset.Key.newBuilder()
                        .setKeyData(com.google.crypto.tink.proto.KeyData.newBuilder()
                                .setTypeUrl(typeUrl).setValue(key).setKeyMaterialType(type))
                        .setStatus(KeyStatusType.ENABLED)
                        .setKeyId(1)
                        .setOutputPrefixType(OutputPrefixType.RAW))
                .build();
        return TinkProtoKeysetFormat.parseKeyset(keyset.toByteArray(), InsecureSecretKeyAccess.get())
                .getPrimitive(RegistryConfiguration.get(), primitiveClass);
    }

    /**
     * Key manager of ECIES-AEAD-HKDF public keys: makes tink's HybridEncrypt of a key.
     */
    public static class PublicKeyManager extends Manager {
        public static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey";

        public HybridEncrypt getPrimitive(ByteData key) throws GeneralSecurityException {
            return primitive(TYPE_URL, key.bytes, KeyMaterialType.ASYMMETRIC_PUBLIC, HybridEncrypt.class);
        }

        /**
         * Refuses a public key that tink cannot make an encrypter of.
         */
        public void validateKey(EciesPublicKey key) throws GeneralSecurityException {
            getPrimitive(key.toByteString());
        }
    }
}
