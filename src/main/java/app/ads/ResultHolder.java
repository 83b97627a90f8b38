package app.ads;

/** Holds the listener results go to: a ResultCallback, or an AdSession for metadata. */
public class ResultHolder {
    public Object listener;
}
