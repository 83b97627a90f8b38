package app.ads;

import android.os.RemoteException;

/** The remote side that takes collected signals. */
public interface ResponseSink {
    void onSignals(String signals) throws RemoteException;
}
