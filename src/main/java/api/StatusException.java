package api;

import com.google.android.gms.common.api.Status;

/**
 * A failure that carries its Status.
 */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.code + ": " + status.message);
        this.status = status;
    }
}
