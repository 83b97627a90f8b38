package app.cache;

import app.resource.Resource;

/**
 * Keeps resources by key.
 */
public interface ResourceCache {

    /** Returns the resource for key, or null. */
    Resource get(Object key);

    /** Stores resource under key and returns what was there before, or null. */
    Resource put(Object key, Resource resource);
}
