/*
 * Runs a built ApiMethod against a client connection and routes every outcome into one TaskSource.
 * The remote call completes the task itself, and failures become exceptions, either through the
 * supplied factory or passed through unchanged. When the call finishes, its task source is
 * recorded in a CallTracker with the success flag, and a TaskSourceRemover is queued on the task.
 * The required features and the auto-resolve flag come straight from the method.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;

import common.ApiFeature;
import tasks.BasicTask;
import tasks.CompletionListener;
import tasks.DefaultExecutor;
import tasks.TaskSource;

public final class ExecutableApiCall<ResultT> extends ApiCall {

    public final ApiMethod<Api.AnyClient, ResultT> method;
    public final ExceptionFactory exceptionFactory;
    public final TaskSource<ResultT> taskSource;

    public ExecutableApiCall(int priority, ApiMethod<Api.AnyClient, ResultT> method, TaskSource<ResultT> taskSource, ExceptionFactory exceptionFactory) {
        super(priority);
        this.method = method;
        this.taskSource = taskSource;
        this.exceptionFactory = exceptionFactory;
    }

    @Override
    public final void failWithStatus(Status status) {
        taskSource.setException(exceptionFactory.createException(status));
    }

    @Override
    public final void failWithException(RuntimeException e) {
        taskSource.setException(e);
    }

    @Override
    public final void execute(ApiManager.ClientConnection<?> apiClient) throws DeadObjectException {
        // The method must be a BuiltApiMethod; otherwise the cast throws ClassCastException, which
        // as a RuntimeException ends up in the task. The builder's call is non-null because build
        // checks it.
        try {
            ((BuiltApiMethod) method).builder.call.invoke(apiClient.client, taskSource);
        } catch (DeadObjectException deadObjectException) {
            // A dead binder is rethrown without touching the task, leaving the caller of execute
            // to deal with the lost connection, unlike TaskApiCall, which fails its task first.
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            // Other remote errors are converted to a Status and then to an exception through the
            // factory.
            Status status = BaseApiCall.toStatus(remoteException);
            this.taskSource.setException(exceptionFactory.createException(status));
        } catch (RuntimeException runtimeException) {
            this.taskSource.setException(runtimeException);
        }
    }

    @Override
    public final void onFinished(CallTracker results, boolean success) {
        // The entry is recorded before the listener is queued, and the task's listener queue is
        // then flushed.
        results.taskSources.put(taskSource, success);
        BasicTask<ResultT> task = taskSource.task;

        task.listenerQueue.add(new CompletionListener<>(DefaultExecutor.INSTANCE, new TaskSourceRemover(results, taskSource)));
        task.flush();
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiManager.ClientConnection apiClient) {
        // Null when the builder never set any features.
        return method.features;
    }

    @Override
    public final boolean isAutoResolving(ApiManager.ClientConnection<?> apiClient) {
        return method.autoResolve;
    }

}
