package app.ads;

import android.os.RemoteException;

import app.model.RequestData;
import app.remote.ObjectWrapper;

/** The remote ad service, which takes ad requests. */
public interface RemoteAdService {
    void submit(ObjectWrapper<RequestData> request) throws RemoteException;
}
