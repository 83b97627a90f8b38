package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * A queued call with a priority: it runs against a connection or fails with a Status or exception.
 */
public abstract class BaseApiCall {
    public final int priority;

    public BaseApiCall(int priority) {
        this.priority = priority;
    }

    /**
     * A remote failure becomes status 19 with the exception's class and message.
     */
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException e);

    public abstract void execute(ApiManager.ClientConnection<?> apiClient) throws DeadObjectException;

    public abstract void onFinished(CallTracker results, boolean success);
}
