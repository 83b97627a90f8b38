/*
 * Base for queued calls that report, per client connection, the features they require and an
 * auto-resolving flag. The priority is passed to the base class.
 */
package app.apiclient;

import common.ApiFeature;

public abstract class ApiCall extends BaseApiCall {

    public abstract ApiFeature[] getRequiredFeatures(ApiManager.ClientConnection apiClient);

    public abstract boolean isAutoResolving(ApiManager.ClientConnection<?> apiClient);

    public ApiCall(int priority) {
        super(priority);
    }

}
