package app.helpers;

import android.content.Context;

public class DeviceUtils {

    /** Keeps message as the latest one for id, in the app's prefs file named id. */
    public static void process(Context context, String id, String message) {
        context.getSharedPreferences(id, Context.MODE_PRIVATE).edit().putString("message", message).apply();
    }
}
