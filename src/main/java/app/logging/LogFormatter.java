/*
 * Keeps a tag and formats messages in the US locale; a message with no arguments comes back
 * unchanged, so a stray % in it cannot throw.
 */
package app.logging;

import java.util.Locale;

/**
 * Formats log messages for one tag.
 */
public class LogFormatter {
    public final String tag;

    public LogFormatter(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
