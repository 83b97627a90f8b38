package app.ads;

import android.content.Context;

/** What JS engine to load: source is a .js URL, <html> markup, or a URL. */
public class WebViewParams {
    public Context context;
    public Object engineConfig;
    public String source;
}
