package app.remote;

/** Wraps an object to hand it over a remote interface. */
public class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
