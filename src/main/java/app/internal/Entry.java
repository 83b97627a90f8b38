package app.internal;

/**
 * One primitive of a primitive set, with the prefix its key's ciphertexts carry.
 */
public class Entry<P> {
    public final P primitive;
    public final byte[] identifier;
    public final KeyStatus status;
    public final PrefixType prefixType;

    public Entry(P primitive, byte[] identifier, KeyStatus status, PrefixType prefixType) {
        this.primitive = primitive;
        this.identifier = identifier;
        this.status = status;
        this.prefixType = prefixType;
    }
}
