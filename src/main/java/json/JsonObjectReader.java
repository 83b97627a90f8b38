/*
 * Converts a streaming JsonReader into org.json values by recursive descent. readJsonObject
 * consumes one object and asks readValue for each member. readValue dispatches on the next token
 * and recurses for nested objects and arrays. readJsonObject needs the reader to be at the start
 * of an object, while readValue accepts any value.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads JSON values from a stream into org.json objects.
 */
public final class JsonObjectReader {

    public static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            // If a name repeats, JSONObject.put keeps only the later value.
            object.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return object;
    }

    public static Object readValue(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readJsonObject(reader);
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readValue(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                // JSON null becomes JSONObject.NULL rather than Java null, so the key stays
                // present in the object.
                reader.nextNull();
                return JSONObject.NULL;
            case NUMBER:
                // Numbers are read as text so that integers keep full precision: "42" becomes Long
                // 42, while "1.5" or "1e3" fail Long parsing and become doubles.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            default:
                return reader.nextString();
        }
    }
}
