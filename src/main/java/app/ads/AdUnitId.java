package app.ads;

/** The callback a mediation adapter is initialized with. */
public class AdUnitId {
}
