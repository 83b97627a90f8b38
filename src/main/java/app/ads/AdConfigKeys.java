package app.ads;

/** Keys of the ad settings in SettingsRegistry. */
public final class AdConfigKeys {
    // Boolean: audio and video metadata events go to the session's sink.
    public static final String METADATA_EVENTS_ENABLED = "metadata_events_enabled";
    // String: name of the id resource under which a view's content-fetch tag is kept.
    public static final String CONTENT_TAG_ID = "content_tag_id";
}
