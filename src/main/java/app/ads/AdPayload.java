package app.ads;

/** The payload an ad slot shows. */
public class AdPayload {
}
