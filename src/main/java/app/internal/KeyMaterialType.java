package app.internal;

/**
 * What a key's data holds. The order is that of the keyset wire format's numbers.
 */
public enum KeyMaterialType {
    UNKNOWN_KEYMATERIAL,
    SYMMETRIC,
    ASYMMETRIC_PRIVATE,
    ASYMMETRIC_PUBLIC
}
