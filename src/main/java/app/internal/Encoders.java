package app.internal;

import java.util.logging.Logger;

/**
 * Shared state of the keyset encoders.
 */
public final class Encoders {
    public static final Logger logger = Logger.getLogger(Encoders.class.getName());
}
