package app.ads;

import java.util.ArrayList;
import java.util.List;

/** The content metadata fetched from ad views, in the order it was added. */
public class AdFetchRegistry {
    public final Object lock = new Object();
    public final List<AdRequestMetadata> items = new ArrayList<>();

    public void add(AdRequestMetadata metadata) {
        synchronized (lock) {
            items.add(metadata);
        }
    }
}
