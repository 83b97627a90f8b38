package app.resource;

/**
 * A value kept in a ResourceCache.
 */
public class Resource {
}
