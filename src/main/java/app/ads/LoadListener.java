package app.ads;

import java.io.IOException;

/** Takes the load failures of a player, under the event name given. */
public interface LoadListener {
    void onException(String event, IOException error);

    void onError(String event, IOException error);
}
