/*
 * A task-backed call keyed by a listener key, run at priority 4 and resolving to a Boolean. Each
 * method looks the key up in the connection's registrations. With no entry, the call needs no
 * features, does not auto-resolve, and completes its task with false. When an entry is present,
 * each method throws NullPointerException.
 */
package app.apiclient;

import common.ApiFeature;
import tasks.TaskSource;

public final class FeatureApiCall extends TaskApiCall<Boolean> {
    
    public final ListenerHandle.Key<?> clientKey;

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiManager.ClientConnection apiClient) {
        RegisteredListener condition = (RegisteredListener) apiClient.registrations.get(clientKey);
        if (condition != null) {
            throw new NullPointerException();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isAutoResolving(ApiManager.ClientConnection<?> apiClient) {
        RegisteredListener condition = apiClient.registrations.get(clientKey);
        if (condition != null) {
            throw new NullPointerException();
        } else {
            return false;
        }
    }

    @Override
    public final void doExecute(ApiManager.ClientConnection<?> apiClient) {
        // The entry is removed before the check, so it is gone even when the exception follows,
        // and TaskApiCall.execute then sets that exception on the task.
        RegisteredListener condition = apiClient.registrations.remove(clientKey);
        if (condition != null) {
            throw new NullPointerException();
        }
        this.taskSource.setResult(false);
    }

    public FeatureApiCall(ListenerHandle.Key<?> clientKey, TaskSource<Boolean> taskSource) {
        super(4, taskSource);
        this.clientKey = clientKey;
    }

    @Override
    public final void onFinished(CallTracker results, boolean success) {
    }
}
