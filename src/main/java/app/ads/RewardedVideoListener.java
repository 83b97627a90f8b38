package app.ads;

import android.os.RemoteException;

import app.remote.ObjectWrapper;

/** Listens to a rewarded video; its callbacks run on the remote side when that side takes them. */
public class RewardedVideoListener {
    public RemoteService remoteService;

    /** The remote side: true when it runs the callback itself. */
    public interface RemoteService {
        boolean runRemote(ObjectWrapper<Runnable> callback) throws RemoteException;
    }
}
