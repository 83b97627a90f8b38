package app.apiclient;

import common.ApiFeature;
import com.google.android.gms.common.api.Api;

/**
 * The ApiMethod that Builder.build() makes; it keeps the builder, whose call it runs.
 */
public final class BuiltApiMethod<A extends Api.AnyClient, ResultT> extends ApiMethod<A, ResultT> {
    public final ApiMethod.Builder<A, ResultT> builder;

    public BuiltApiMethod(ApiMethod.Builder<A, ResultT> builder, ApiFeature[] features, boolean autoResolve) {
        super(features, autoResolve);
        this.builder = builder;
    }
}
