package app.ads;

import android.webkit.WebView;

import org.json.JSONObject;

/** An ad web view with its client, which takes its page loads and GMSG messages. */
public class AdWebViewHolder {
    public final WebView webView;
    public AdWebViewClient webViewClient = new AdWebViewClient();

    public AdWebViewHolder(WebView webView) {
        this.webView = webView;
        webView.setWebViewClient(webViewClient);
    }

    public WebViewProvider getWebViewClient() {
        return webViewClient;
    }

    public void addGmsgHandler(String path, JsBridgeListener handler) {
        webViewClient.handlers.put(path, handler);
    }

    /** Calls the page's JavaScript function name with json as its argument. */
    public void sendMessage(String name, JSONObject json) {
        webView.evaluateJavascript(name + "(" + json + ");", null);
    }
}
