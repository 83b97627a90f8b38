/*
 * A single callback that receives a ConnectResult for a failed connection.
 */
package app.apiclient;

import common.ConnectResult;

public interface ConnectionFailedListener {

    void onConnectionFailed(ConnectResult result);
}
