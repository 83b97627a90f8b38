package app.ads;

/** An update to an ad view. */
public class UpdateRequest {
}
