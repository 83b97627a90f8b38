package app.core;

import java.security.GeneralSecurityException;

/**
 * Opens a payload encrypted to a public key; the primitive a keyset handle gives for
 * Decrypter.class.
 */
public interface Decrypter {

    byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException;
}
