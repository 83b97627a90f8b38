package app.ads;

/** Pushes active-view updates to the ad's web view. */
public class ActiveViewNotifier {
    public AdWebViewHolder webView;
}
