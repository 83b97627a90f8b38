package app.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad unit of a mediation config: its config and the adapter classes that serve it. */
public class AdUnitInfo {
    public String adUnitConfig;
    public List<String> adapterClassNames = new ArrayList<>();
}
