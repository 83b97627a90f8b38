package app.ads;

/** Takes the errors of a video player. */
public interface ErrorReporter {
}
