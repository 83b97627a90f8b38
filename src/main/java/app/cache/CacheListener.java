package app.cache;

/**
 * Told of each lookup and store of an observed cache.
 */
public interface CacheListener {

    void onHit(Object key);

    void onMiss(Object key);

    void onPut(Object key);
}
