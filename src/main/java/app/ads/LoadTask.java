package app.ads;

/**
 * The load timeout (kind 1, the only kind): if the page has not reported /jsLoaded, the engine is
 * given up and the listener told that the load failed.
 */
public class LoadTask implements Runnable {
    private final WebViewLoadListener listener;
    private final JsEngine engine;

    public LoadTask(WebViewParams params, WebViewLoadListener listener, JsEngine engine, int kind) {
        this.listener = listener;
        this.engine = engine;
    }

    @Override
    public void run() {
        if (!engine.loaded) {
            engine.destroy();
            listener.onLoadFailed();
        }
    }
}
