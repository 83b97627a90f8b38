package crypto;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Makes a Cipher for a transformation from the preferred provider.
 */
public final class CipherFactory {
    public static final CipherFactory CIPHER = new CipherFactory();

    public Cipher create(String transformation) throws GeneralSecurityException {
        return EngineFactory.CIPHER.getInstance(transformation);
    }
}
