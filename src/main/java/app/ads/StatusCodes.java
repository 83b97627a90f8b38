package app.ads;

import com.google.android.gms.common.api.Status;

/**
 * Statuses of the sign-in service's errors.
 */
public class StatusCodes {
    /** The code of every error the service reports. */
    public static final int ERROR = 17499;

    /**
     * The status of an error message such as "CODE : detail"; the code is kept as its message.
     */
    public static Status fromError(String error) {
        int end = error == null ? -1 : error.indexOf(':');
        return new Status(ERROR, end < 0 ? error : error.substring(0, end).trim());
    }
}
