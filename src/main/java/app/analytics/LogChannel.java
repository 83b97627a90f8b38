package app.analytics;

import android.text.TextUtils;
import android.util.Log;

/**
 * A named log channel: writes an address and its params as one line under its name.
 */
public class LogChannel {
    public final String name;

    public LogChannel(String name) {
        this.name = name;
    }

    public void log(String... args) {
        Log.i(name, TextUtils.join(" ", args));
    }
}
