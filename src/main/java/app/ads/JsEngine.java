package app.ads;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import app.util.MainThread;

/** A JavaScript engine: a WebView with JavaScript on, held with its ad client. */
public class JsEngine {
    public final AdWebViewHolder adWebView;
    // Set when the page reports /jsLoaded.
    public boolean loaded;
    // Set when the engine is given up; its handlers take no more messages.
    public boolean destroyed;

    /** The config selects nothing for this WebView engine. */
    public JsEngine(Context context, Object config) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        adWebView = new AdWebViewHolder(webView);
    }

    /** Runs task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MainThread.handler.post(task);
        }
    }

    public void destroy() {
        destroyed = true;
        adWebView.webView.destroy();
    }
}
