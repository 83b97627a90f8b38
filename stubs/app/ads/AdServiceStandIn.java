// Stand-in for the remote ad service (a binder in another process): keeps what was submitted.
package app.ads;

import java.util.ArrayList;
import java.util.List;

import app.model.RequestData;
import app.remote.ObjectWrapper;

public class AdServiceStandIn implements RemoteAdService {
    public final List<ObjectWrapper<RequestData>> submitted = new ArrayList<>();

    @Override
    public void submit(ObjectWrapper<RequestData> request) {
        submitted.add(request);
    }
}
