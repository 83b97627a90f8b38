package app.internal;

import java.io.IOException;

/**
 * Writes a cleartext keyset out.
 */
public interface KeysetSource {

    void writeKeyset(Keyset keyset) throws IOException;
}
