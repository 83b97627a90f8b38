/*
 * Keeps listener handles in a weakly keyed set, so a handle no longer referenced elsewhere can
 * drop out after garbage collection.
 */
package app.apiclient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerRegistry {
    public final Set<ListenerHandle<?>> listeners;

    public ListenerRegistry() {
        listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }
}
