package tasks;

/**
 * The producer side of a task: completes it with a result or an exception.
 */
public class TaskSource<T> {
    public final BasicTask<T> task = new BasicTask<>();

    public void setResult(T result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
