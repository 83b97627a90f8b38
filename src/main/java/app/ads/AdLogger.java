package app.ads;

import app.logging.AdLog;

/** The player's error reporter that writes each error to the ad log. */
public class AdLogger implements ErrorReporter {
    public void reportError(String what, String message) {
        AdLog.warn(what + ": " + message);
    }
}
