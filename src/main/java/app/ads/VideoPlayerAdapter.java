package app.ads;

/** A video player, with the reporter its errors go to. */
public class VideoPlayerAdapter {
    public ErrorReporter errorReporter;
}
