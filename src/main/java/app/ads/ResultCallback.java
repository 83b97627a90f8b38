package app.ads;

/** Takes the result, message or error of an ad request. */
public interface ResultCallback {
    void onResult(RequestResult result);

    void onMessage(String message);

    void onError(Exception error);
}
