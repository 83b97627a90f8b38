package app.ads;

import java.util.concurrent.CompletableFuture;

/** A result that is set, or failed, once. */
public class AsyncResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
