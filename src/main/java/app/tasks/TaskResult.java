package app.tasks;

/**
 * The result of a completed task.
 */
public class TaskResult {
}
