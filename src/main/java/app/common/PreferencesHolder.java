package app.common;

/**
 * Holds a set of preferences.
 */
public class PreferencesHolder {
}
