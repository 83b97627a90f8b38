package app.util;

import android.util.Log;

/**
 * Writes the library's log lines.
 */
public class Logs {
    public static final String TAG = "Logs";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
