package app.ads;

import java.util.ArrayList;
import java.util.List;

/** A mediation config: the ad units it serves. */
public class MediationConfig {
    public List<AdUnitInfo> adUnits = new ArrayList<>();
}
