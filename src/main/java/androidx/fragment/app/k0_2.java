package androidx.fragment.app;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.internal.PrefixKey;

/**
 * Holds three values. As a primitive set, p maps each ciphertext prefix (a PrefixKey) to the
 * unmodifiable list of its entries, q is the primary entry and r the primitive class.
 */
public class k0_2 {
    public Object p;
    public Object q;
    public Object r;

    public k0_2(Class<?> primitiveClass) {
        this.p = new ConcurrentHashMap<>();
        this.r = primitiveClass;
    }

    /**
     * The entries whose prefix is identifier, or an empty list.
     */
    public List w(byte[] identifier) {
        List entries = (List) ((ConcurrentMap) p).get(new PrefixKey(identifier));
        return entries != null ? entries : Collections.emptyList();
    }
}
