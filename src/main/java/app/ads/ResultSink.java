package app.ads;

import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Remote receiver of a list of results or of an error.
 */
public interface ResultSink {
    void onResult(ArrayList results) throws RemoteException;

    void onError(String message) throws RemoteException;
}
