/*
 * Reads one JSON object from a streaming reader, keeps it whole, and pulls out the ad markup, base
 * URL and nested ad object for direct access.
 */
package app.ads;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonObjectReader;

public final class AdResponse {

    public final String html;
    public final String baseUrl;
    public final JSONObject adJson;
    public final JSONObject rawJson;

    public AdResponse(JsonReader reader) throws IOException, JSONException {
        rawJson = JsonObjectReader.readJsonObject(reader);
        // The null fallback leaves html and baseUrl null when their keys are missing.
        html = rawJson.optString("ad_html", null);
        baseUrl = rawJson.optString("ad_base_url", null);
        // Null when "ad_json" is missing or not an object.
        adJson = rawJson.optJSONObject("ad_json");
    }
}
