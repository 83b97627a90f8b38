package app.core;

import app.internal.TripleHolder;

import com.google.crypto.tink.hybrid.HybridConfig;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import app.internal.Entry;
import app.internal.PrefixFormat;
import app.internal.PrimitiveWrapper;
import app.internal.PrivateKeyManager;
import app.internal.Registry;

/**
 * Registers the keyset crypto: tink's hybrid encryption, the ECIES key managers and the Decrypter
 * wrapper.
 */
public class CryptoRegistry {

    /**
     * A Decrypter over a primitive set: a ciphertext goes to the keys its 5-byte prefix names, then
     * to the keys without prefix; the first that opens it wins.
     */
    static final PrimitiveWrapper DECRYPTER_WRAPPER = new PrimitiveWrapper() {
        @Override
        public Class<?> getPrimitiveClass() {
            return Decrypter.class;
        }

        @Override
        public Object wrap(TripleHolder primitives) {
            return (Decrypter) (ciphertext, contextInfo) -> {
                for (boolean prefixed : ciphertext.length > 5 ? new boolean[] {true, false} : new boolean[] {false}) {
                    byte[] body = prefixed ? Arrays.copyOfRange(ciphertext, 5, ciphertext.length) : ciphertext;
                    for (Object entry : primitives.getEntries(prefixed ? Arrays.copyOf(ciphertext, 5) : PrefixFormat.EMPTY_PREFIX)) {
                        try {
                            return ((Entry<Decrypter>) entry).primitive.decrypt(body, contextInfo);
                        } catch (GeneralSecurityException e) {
                            // tries the next key
                        }
                    }
                }
                throw new GeneralSecurityException("decryption failed");
            };
        }
    };

    /**
     * Calling it again changes nothing.
     */
    public static void register() throws GeneralSecurityException {
        HybridConfig.register();
        PrivateKeyManager manager = new PrivateKeyManager();
        Registry.keyManagers.putIfAbsent(PrivateKeyManager.TYPE_URL, manager);
        Registry.keyManagers.putIfAbsent(PrivateKeyManager.PublicKeyManager.TYPE_URL, manager.publicKeyManager);
        Registry.primitiveWrappers.putIfAbsent(Decrypter.class, DECRYPTER_WRAPPER);
    }
}
