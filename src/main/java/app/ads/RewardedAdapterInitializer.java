package app.ads;

import android.content.Context;

import org.json.JSONObject;

/** Initializes the rewarded mediation adapters named in the app settings. */
public class RewardedAdapterInitializer {
    // The rewarded session: adapters are initialized only while its sink is alive.
    public AdSession rewardedState = new AdSession();
    public AdapterFactory adapterFactory = new AdapterFactory();
    public Context context;

    /** Makes mediation adapters from the names of their classes. */
    public static class AdapterFactory {
        /** Makes an instance of the named MediationAdapter.Delegate class; the config is not used. */
        public AdapterResponse create(String className, JSONObject config) throws AdapterException {
            try {
                Object delegate = Class.forName(className).getDeclaredConstructor().newInstance();
                return new AdapterResponse(new MediationAdapter((MediationAdapter.Delegate) delegate), new AdUnitId());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new AdapterException(e);
            }
        }
    }
}
