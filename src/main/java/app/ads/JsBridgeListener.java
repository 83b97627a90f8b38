package app.ads;

/** A GMSG handler that runs its task, unless its engine has been given up. */
public class JsBridgeListener implements Runnable {
    private final JsEngine engine;
    private final ReloadTask task;

    public JsBridgeListener(JsEngine engine, ReloadTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        if (!engine.destroyed) {
            task.run();
        }
    }
}
