package app.ads;

/** Takes GMSG strings for the ad web view behind its handle. */
public class GmsgHandler {
    public AdWebViewHandle webViewHandle;
}
