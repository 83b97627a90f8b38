package app.ads;

/** Provides an ad view; target is its ProxyHolder or SignalManager. */
public class ViewProvider {
    public Object target;
}
