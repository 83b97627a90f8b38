package app.ads;

import app.connection.ConnectionStatus;

/**
 * Connection state and mode callbacks, and the switch of an ad slot.
 */
public interface ToggleListener {
    void toggleMode(int cause, boolean flag);

    void setState(ConnectionStatus status);

    void setEnabled(boolean enabled);
}
