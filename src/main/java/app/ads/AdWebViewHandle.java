package app.ads;

/** A handle to an ad web view; holder is its AdWebViewHolder. */
public class AdWebViewHandle {
    public Object holder;
}
