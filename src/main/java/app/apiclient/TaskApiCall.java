/*
 * Base for calls whose outcome goes into a TaskSource. Subclasses implement doExecute, and execute
 * turns each kind of failure into a task exception, wrapping Status failures in StatusException.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.StatusException;
import tasks.TaskSource;

public abstract class TaskApiCall<T> extends ApiCall {

    public final TaskSource<T> taskSource;

    @Override
    public void failWithStatus(Status status) {
        taskSource.setException(new StatusException(status));
    }

    @Override
    public void failWithException(RuntimeException e) {
        this.taskSource.setException(e);
    }

    public abstract void doExecute(ApiManager.ClientConnection<?> apiClient) throws RemoteException;

    @Override
    public final void execute(ApiManager.ClientConnection<?> apiClient) throws DeadObjectException {
        try {
            this.doExecute(apiClient);
        } catch (DeadObjectException deadObjectException) {
            // The task fails first, and the dead-binder exception is then rethrown so that the
            // caller of execute still sees the connection loss.
            Status status = BaseApiCall.toStatus(deadObjectException);
            this.taskSource.setException(new StatusException(status));
            throw deadObjectException;
        }
        catch (RemoteException remoteException) {
            // Other remote errors fail the task with a StatusException and are not rethrown.
            Status status = BaseApiCall.toStatus(remoteException);
            this.taskSource.setException(new StatusException(status));
        }
        catch (RuntimeException runtimeException) {
            // Runtime failures from doExecute, including exceptions thrown by a subclass's own
            // checks, go into the task unchanged.
            this.taskSource.setException(runtimeException);
        }
    }

    public TaskApiCall(int priority, TaskSource<T> taskSource) {
        super(priority);
        this.taskSource = taskSource;
    }

}
