package common;

import app.connection.ConnectionStatus;

/**
 * The result of one API's connection attempt.
 */
public class ConnectResult extends ConnectionStatus {

    public ConnectResult(int code) {
        super(code);
    }
}
