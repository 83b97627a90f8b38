package app.ads;

/** Injects markup into the engine's web view as its page; kind 1 is the only kind. */
public class JsInjector implements Runnable {
    private final JsEngine engine;
    private final String markup;

    public JsInjector(JsEngine engine, String markup, int kind) {
        this.engine = engine;
        this.markup = markup;
    }

    @Override
    public void run() {
        engine.adWebView.webView.loadDataWithBaseURL(null, markup, "text/html", "UTF-8", null);
    }
}
