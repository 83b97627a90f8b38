package app.ads;

import app.wrapper.PayloadWrapper;

/**
 * Runs for a GMSG from the engine's page. Built with a load listener it handles /jsLoaded and marks
 * the engine loaded. Built with a holder it handles /requestReload: it reloads the page once, taking
 * itself out of the holder so later requests find nothing to run.
 */
public class ReloadTask implements Runnable {
    private final JsEngine engine;
    private final PayloadWrapper holder;

    public ReloadTask(WebViewParams params, WebViewLoadListener listener, JsEngine engine) {
        this.engine = engine;
        this.holder = null;
    }

    public ReloadTask(WebViewParams params, JsEngine engine, PayloadWrapper holder) {
        this.engine = engine;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder == null) {
            engine.loaded = true;
        } else if (holder.value == this) {
            holder.setValue(null);
            engine.adWebView.webView.reload();
        }
    }
}
