/*
 * Invokes a service with a callback object and may throw RemoteException.
 */
package app.apiclient;

import android.os.RemoteException;

public interface RemoteCall<T, U> {
    void invoke(T service, U callback) throws RemoteException;
}
