// Stand-in for the outside push library's preference reader.
package com.onesignal;

import android.content.Context;

public final class o3_2 {
    // The preferences file the library keeps its settings in.
    public static String a = "push_prefs";
    public static Context context;

    /** Reads a string preference, or def when it is absent or there is no context yet. */
    public static String f(String prefs, String key, String def) {
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, def);
    }
}
