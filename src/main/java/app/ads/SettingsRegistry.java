/*
 * Keeps one shared, thread-safe map of ad settings, filled with defaults by the private
 * constructor so that every caller reads the same values.
 */
package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad settings, by AdConfigKeys key. */
public final class SettingsRegistry {
    public static final SettingsRegistry instance = new SettingsRegistry();

    /**
     * ConcurrentHashMap throws on null keys and values, so clear a setting with remove rather than
     * put(key, null).
     */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();

    private SettingsRegistry() {
        settings.put(AdConfigKeys.METADATA_EVENTS_ENABLED, Boolean.TRUE);
        settings.put(AdConfigKeys.CONTENT_TAG_ID, "ad_content_tag");
    }
}
