package app.internal;

import java.io.IOException;

/**
 * Takes the encrypted keyset that a keyset handle's writeEncrypted hands on. A writer that keeps
 * only cleartext keysets refuses it.
 */
public interface KeysetWriter {

    void rejectKeyset(EncryptedKeyset keyset) throws IOException;
}
