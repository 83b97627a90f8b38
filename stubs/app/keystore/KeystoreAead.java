// Stand-in for the device's Android keystore: one AES-GCM master key per android-keystore:// URI, kept for the process.
package app.keystore;

import com.google.crypto.tink.subtle.AesGcmJce;
import com.google.crypto.tink.subtle.Random;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import app.internal.Aead;

public final class KeystoreAead implements Aead {
    private static final Map<String, KeystoreAead> KEYS = new HashMap<>();

    private final AesGcmJce key;

    private KeystoreAead(AesGcmJce key) {
        this.key = key;
    }

    /**
     * The master key of the URI, made the first time it is asked for.
     */
    public static synchronized KeystoreAead forUri(String uri) throws GeneralSecurityException {
        KeystoreAead aead = KEYS.get(uri);
        if (aead == null) {
            aead = new KeystoreAead(new AesGcmJce(Random.randBytes(16)));
            KEYS.put(uri, aead);
        }
        return aead;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return key.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return key.decrypt(ciphertext, associatedData);
    }
}
