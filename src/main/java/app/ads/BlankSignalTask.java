package app.ads;

/** Runs when the engine's page has loaded: hands the renderer to its load listener. */
public class BlankSignalTask implements Runnable {
    private final WebViewAdRenderer renderer;

    public BlankSignalTask(WebViewAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.listener.onLoaded(renderer);
    }
}
