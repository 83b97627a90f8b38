package app.collection;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Set;

/**
 * A compact map for few entries, kept in the platform's array map.
 */
public class SmallMap<K, V> extends AbstractMap<K, V> {
    public final ArrayMap<K, V> map;

    public SmallMap(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
