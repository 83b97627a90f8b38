/*
 * Completes a task with the service's answer: onSuccess sets the result, and onMessage fails the
 * task with a RemoteException carrying the message.
 */
package app.client;

import android.os.RemoteException;

import app.internal.Completion;
import tasks.TaskSource;

/**
 * Completes the task with the service's answer.
 */
public class TaskCallback implements Completion<Object> {
    public final TaskSource task;

    public TaskCallback(TaskSource task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        task.setResult(result);
    }

    @Override
    public void onMessage(String message) {
        task.setException(new RemoteException(message));
    }
}
