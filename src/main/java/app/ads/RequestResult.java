package app.ads;

/** The result of an ad request. */
public class RequestResult {
}
