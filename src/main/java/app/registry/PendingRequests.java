package app.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests in flight, by key. Guarded by this object.
 */
public class PendingRequests {
    public final Map<Object, Object> pending = new HashMap<>();
}
