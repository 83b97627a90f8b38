/*
 * Holds the zero-length prefix, which is what RAW keys' ciphertexts start with.
 */
package app.internal;

/**
 * Ciphertext prefixes.
 */
public final class PrefixFormat {
    public static final byte[] EMPTY_PREFIX = new byte[0];
}
