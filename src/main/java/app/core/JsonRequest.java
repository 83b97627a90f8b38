package app.core;

import org.json.JSONException;

/**
 * A request that is sent as a JSON body.
 */
public interface JsonRequest {

    String toJsonBody() throws JSONException;
}
