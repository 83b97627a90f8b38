package app.ads;

/** The client of a web view. */
public interface WebViewProvider {
}
