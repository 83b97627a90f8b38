package app.ads;

import android.content.Context;

import app.util.SettingsHolder;

/** Reports the library's exceptions, and holds what they need: the context, version and settings. */
public class ErrorHandler {
    public Context context;
    public String versionInfo = String.valueOf(Constants.version);
    public final SettingsHolder settings = new SettingsHolder();

    public Context getContext() {
        return context;
    }

    public Object getSettings() {
        return settings;
    }

    public void reportException(Throwable error, String where) {
        ExceptionReporterFactory.create(context, versionInfo).report(error, where);
    }
}
