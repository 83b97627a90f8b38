package app.ads;

/** Renders ads in a loaded engine; target is its SignalAggregator or SignalStore. */
public class WebViewAdRenderer {
    public final WebViewLoadListener listener;
    public final JsEngine engine;
    public Object target;

    public WebViewAdRenderer(WebViewParams params, WebViewLoadListener listener, JsEngine engine) {
        this.listener = listener;
        this.engine = engine;
    }
}
