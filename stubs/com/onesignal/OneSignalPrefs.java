// Stand-in for the outside push library's preference reader.
package com.onesignal;

import android.content.Context;

public final class OneSignalPrefs {
    // The preferences file the library keeps its settings in.
    public static String PREFS_ONESIGNAL = "push_prefs";
    public static Context context;

    /** Reads a string preference, or def when it is absent or there is no context yet. */
    public static String getString(String prefs, String key, String def) {
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, def);
    }
}
