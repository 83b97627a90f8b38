package app.ads;

import android.content.Context;

import app.logging.AdLog;

/** Makes reporters that send one exception report each, tagged with where it happened. */
public final class ExceptionReporterFactory {
    public static Reporter create(Context context, String versionInfo) {
        return new Reporter(context, versionInfo);
    }

    /** Writes each report to the ad log with its place, the app's package and the version. */
    public static final class Reporter {
        private final Context context;
        private final String versionInfo;

        Reporter(Context context, String versionInfo) {
            this.context = context;
            this.versionInfo = versionInfo;
        }

        public void report(Throwable error, String where) {
            String app = context == null ? "" : context.getPackageName() + " ";
            AdLog.error("Exception in " + where + " (" + app + "v" + versionInfo + ")", error);
        }
    }
}
