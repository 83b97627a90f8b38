package app.ads;

/** A proxy for an ad; renderer is its WebViewAdRenderer. */
public class ProxyHolder {
    public Object renderer;
}
