package app.convert;

import app.model.RequestData;
import app.remote.ObjectWrapper;

/** Converts request data to the form the remote ad service takes. */
public final class Converters {
    public static ObjectWrapper<RequestData> convert(RequestData data) {
        return new ObjectWrapper<>(data);
    }
}
