package app.internal;

import tasks.TaskSource;

/**
 * The handler attached to a remote call: holds the task that the call's callback completes. Key
 * managers extend it through the no-arg constructor.
 */
public class Manager {
    public final Object call;
    public final TaskSource task;

    protected Manager() {
        this(null, null);
    }

    public Manager(Object call, TaskSource task) {
        this.call = call;
        this.task = task;
    }
}
