package app.internal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Holds three values. As a primitive set, first maps each ciphertext prefix (a PrefixKey) to the
 * unmodifiable list of its entries, second is the primary entry and third the primitive class.
 */
public class TripleHolder {
    public Object first;
    public Object second;
    public Object third;

    public TripleHolder(Class<?> primitiveClass) {
        this.first = new ConcurrentHashMap<>();
        this.third = primitiveClass;
    }

    /**
     * The entries whose prefix is identifier, or an empty list.
     */
    public List getEntries(byte[] identifier) {
        List entries = (List) ((ConcurrentMap) first).get(new PrefixKey(identifier));
        return entries != null ? entries : Collections.emptyList();
    }
}
