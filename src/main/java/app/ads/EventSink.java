package app.ads;

import java.util.Map;

/** Takes named events with string parameters from the ad side. */
public interface EventSink {
    void sendEvent(String name, Map<String, String> params);
}
