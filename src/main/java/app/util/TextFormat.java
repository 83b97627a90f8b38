package app.util;

import java.util.Locale;

public final class TextFormat {

    /** Fills the %s placeholders of template with args. */
    public static String format(String template, Object... args) {
        return String.format(Locale.ROOT, template, args);
    }
}
