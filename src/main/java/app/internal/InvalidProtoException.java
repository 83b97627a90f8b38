package app.internal;

import java.security.GeneralSecurityException;

/**
 * Bytes that do not parse as the expected keyset message.
 */
public class InvalidProtoException extends GeneralSecurityException {

    public InvalidProtoException(Throwable cause) {
        super(cause);
    }
}
