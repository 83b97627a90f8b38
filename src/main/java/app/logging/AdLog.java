package app.logging;

import android.util.Log;

/** The ad library's log, under the tag "Ads". */
public final class AdLog {
    private static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message, Throwable error) {
        Log.d(TAG, message, error);
    }

    /** Logs a failed call to a remote service. */
    public static void logRemoteFailure(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
