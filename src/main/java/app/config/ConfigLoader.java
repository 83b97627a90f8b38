package app.config;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Config from a content provider: each row is a key (column 0) and its value (column 1).
 */
public class ConfigLoader {
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
