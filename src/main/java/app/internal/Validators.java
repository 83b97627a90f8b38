package app.internal;

import com.google.crypto.tink.HybridDecrypt;

import java.security.GeneralSecurityException;

/**
 * Key checks.
 */
public final class Validators {

    /**
     * Refuses a private key that tink cannot make a decrypter of: a bad version, bad parameters or
     * a key pair that does not match.
     */
    public static void validatePrivateKey(EciesPrivateKey key) throws GeneralSecurityException {
        PrivateKeyManager.primitive(PrivateKeyManager.TYPE_URL, key.proto.toByteString(),
                com.google.crypto.tink.proto.KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE, HybridDecrypt.class);
    }
}
