package app.internal;

import java.security.GeneralSecurityException;

/**
 * Authenticated encryption with associated data, such as the master key that keeps a keyset.
 */
public interface Aead {

    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
