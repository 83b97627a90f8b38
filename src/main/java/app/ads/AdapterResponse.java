package app.ads;

/** A mediation adapter made by the factory, with the callback it is initialized with. */
public class AdapterResponse {
    public final MediationAdapter adapter;
    public final AdUnitId callback;

    public AdapterResponse(MediationAdapter adapter, AdUnitId callback) {
        this.adapter = adapter;
        this.callback = callback;
    }
}
