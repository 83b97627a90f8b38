package app.internal;

/**
 * What a key's ciphertexts start with. The order is that of the keyset wire format's numbers:
 * TINK is 0x01 and the key id, LEGACY and CRUNCHY 0x00 and the key id, RAW nothing.
 */
public enum PrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
