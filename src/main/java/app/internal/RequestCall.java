package app.internal;

import android.os.RemoteException;

/**
 * A request to the remote service. The handler is attached before the request goes out, and the
 * callback completes the handler's task with the service's answer. The other call kinds extend it.
 */
public class RequestCall<R> {
    public Manager handler;
    public final R request;
    public final Completion<Object> callback = new Completion<Object>() {
        @Override
        public void onSuccess(Object result) {
            handler.task.setResult(result);
        }

        @Override
        public void onMessage(String message) {
            handler.task.setException(new RemoteException(message));
        }
    };

    public RequestCall(R request) {
        this.request = request;
    }

    /**
     * The caller, whose identity goes with account and options requests.
     */
    public interface Source {
        String getIdentity();
    }
}
