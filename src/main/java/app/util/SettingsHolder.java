package app.util;

import java.util.HashMap;
import java.util.Map;

import app.ads.MediationConfig;

/** Holds the app settings. */
public class SettingsHolder {
    public final AppSettings appSettings = new AppSettings();

    public AppSettings getAppSettings() {
        return appSettings;
    }

    /** The app's mediation configs by name, and its settings as JSON. */
    public static class AppSettings {
        public final Map<String, MediationConfig> mediationConfigs = new HashMap<>();
        public String settingsJson = "{}";
    }
}
