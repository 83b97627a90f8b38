package app.core;

import app.internal.Keyset;

/**
 * Holds the keyset that KeysetManagerBuilder loaded or created.
 */
public class KeysetManager {
    public final Keyset keyset;

    public KeysetManager(Keyset keyset) {
        this.keyset = keyset;
    }
}
