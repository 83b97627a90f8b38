package app.ads;

/** Takes a command for the ad it presents. */
public interface AdPresenter {
    void handle(String command);
}
