package app.ads;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The client of an ad web view: runs the page-load listener when a page finishes, and passes GMSG
 * URLs (gmsg://host/path) to the handler registered for their path.
 */
public class AdWebViewClient extends WebViewClient implements WebViewProvider {
    public Runnable pageLoadListener;
    public final Map<String, JsBridgeListener> handlers = new HashMap<>();

    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageLoadListener != null) {
            pageLoadListener.run();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!"gmsg".equals(request.getUrl().getScheme())) {
            return false;
        }
        handleGmsg(request.getUrl());
        return true;
    }

    /** Runs the handler registered for the URI's path; a path with none is dropped. */
    public void handleGmsg(Uri uri) {
        JsBridgeListener handler = handlers.get(uri.getPath());
        if (handler != null) {
            handler.run();
        }
    }
}
