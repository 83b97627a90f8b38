package app.ads;

/** Told when an engine's page has loaded, with its renderer, or when the load failed. */
public interface WebViewLoadListener {
    void onLoaded(WebViewAdRenderer renderer);

    void onLoadFailed();
}
