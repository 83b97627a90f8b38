package app.tasks;

/**
 * Runs when a task completes, before its result is handed on.
 */
public interface TaskCallback {

    Object unregister(TaskResult result);
}
