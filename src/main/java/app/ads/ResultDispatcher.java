package app.ads;

/** Hands an ad response on. */
public interface ResultDispatcher {
    void dispatch(AdResponse2 response);
}
