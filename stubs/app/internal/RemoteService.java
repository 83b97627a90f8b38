// Stand-in for the remote service behind ServiceClient.getService() and ClientImpl.getService(): answers each request through its callback.
package app.internal;

import app.client.ServiceInterface;
import app.client.TaskCallback;

public class RemoteService implements ServiceClient.Service, ServiceInterface {

    @Override
    public void sendAccountRequest(AccountRequest request, Completion<Object> callback) {
        callback.onSuccess(request);
    }

    @Override
    public void sendOptionsRequest(OptionsRequest request, Completion<Object> callback) {
        callback.onSuccess(request);
    }

    @Override
    public void sendRequest(Object request, Completion<Object> callback) {
        callback.onSuccess(request);
    }

    @Override
    public void sendParamsRequest(Object request, Completion<Object> callback) {
        callback.onSuccess(request);
    }

    @Override
    public void sendArgsRequest(Object request, Completion<Object> callback) {
        callback.onSuccess(request);
    }

    /** A task request carries nothing to answer from: the task completes with no result. */
    @Override
    public void send(TaskCallback callback) {
        callback.onSuccess(null);
    }
}
