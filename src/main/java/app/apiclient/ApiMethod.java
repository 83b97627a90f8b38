/*
 * Describes an API operation by the features it needs and an auto-resolve flag. A Builder collects
 * the features and the remote call, and build wraps them into a BuiltApiMethod with auto-resolve
 * always set to true.
 */
package app.apiclient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

import common.ApiFeature;
import tasks.TaskSource;

public abstract class ApiMethod<A extends Api.AnyClient, ResultT> {
    public final ApiFeature[] features;
    public final boolean autoResolve;

    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>();
    }

    public ApiMethod(ApiFeature[] features, boolean autoResolve) {
        this.features = features;
        this.autoResolve = autoResolve;
    }

    public static class Builder<A extends Api.AnyClient, ResultT> {
        public ApiFeature[] features;
        public RemoteCall<A, TaskSource<ResultT>> call;

        public ApiMethod<A, ResultT> build() {
            // Building without a call throws IllegalArgumentException, while features may stay
            // null.
            Preconditions.checkArgument(this.call != null, "execute parameter required");
            return new BuiltApiMethod(this, this.features, true);
        }
    }

}
