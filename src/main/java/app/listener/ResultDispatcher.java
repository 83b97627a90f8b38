package app.listener;

import app.internal.Completion;

/**
 * Hands a result on; as a Completion, a success is dispatched.
 */
public interface ResultDispatcher extends Completion<Object> {

    void dispatch(Object result);

    @Override
    default void onSuccess(Object result) {
        dispatch(result);
    }
}
