package app.ads;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Collected signals, given as one JSON object. */
public class SignalWrapper {
    public final Map<String, String> values = new HashMap<>();

    public String getSignals() {
        return new JSONObject(values).toString();
    }
}
