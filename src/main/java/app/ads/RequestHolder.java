package app.ads;

/** A player load request; owner is its AdSession. */
public class RequestHolder {
    public Object owner;
}
