package app.apiclient;

import tasks.BasicTask;
import tasks.CompletionListener;
import tasks.TaskSource;

/**
 * Takes a task source out of its tracker once its task completes.
 */
public final class TaskSourceRemover implements CompletionListener.OnComplete {
    public final CallTracker tracker;
    public final TaskSource<?> source;

    public TaskSourceRemover(CallTracker tracker, TaskSource<?> source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public void onComplete(BasicTask<?> task) {
        tracker.taskSources.remove(source);
    }
}
