package app.core;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.hybrid.PredefinedHybridParameters;

/**
 * Templates of the keys a new keyset gets.
 */
public class KeyTemplates {
    /** ECIES-AEAD-HKDF private keys: P-256, HKDF-SHA256, AES128-GCM, ciphertexts prefixed by the key id. */
    public static final Parameters DEFAULT = PredefinedHybridParameters.ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM;
}
