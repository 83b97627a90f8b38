package androidx.appcompat.widget;

import app.apiclient.CallTracker;
import tasks.BasicTask;
import tasks.CompletionListener;
import tasks.TaskSource;

/**
 * Takes a task source out of its tracker once its task completes.
 */
public final class z_2 implements CompletionListener.OnComplete {
    public final CallTracker tracker;
    public final TaskSource<?> source;

    public z_2(CallTracker tracker, TaskSource<?> source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onComplete(BasicTask<?> task) {
        tracker.taskSources.remove(source);
    }
}
