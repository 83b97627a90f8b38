package app.ads;

/** Loads into the engine's web view: kind 0 a page of markup, kind 1 a URL. */
public class JsLoader implements Runnable {
    private final JsEngine engine;
    private final String content;
    private final int kind;

    public JsLoader(JsEngine engine, String content, int kind) {
        this.engine = engine;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            engine.adWebView.webView.loadData(content, "text/html", "UTF-8");
        } else {
            engine.adWebView.webView.loadUrl(content);
        }
    }
}
