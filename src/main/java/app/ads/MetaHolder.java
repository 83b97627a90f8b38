package app.ads;

/** Holds one value for a ValueReceiver. */
public class MetaHolder {
    public Object value;
}
