package app.internal;

/**
 * A key's status. The order is that of the keyset wire format's numbers.
 */
public enum KeyStatus {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
