package app.apiclient;

import com.google.android.gms.common.api.Api;

/**
 * Identifies an API in availability results; keys of the same API are equal.
 */
public final class ApiKey<O> {
    public final Api<O> api;

    public ApiKey(Api<O> api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApiKey && ((ApiKey<?>) other).api == api;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(api);
    }
}
