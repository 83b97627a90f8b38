package app.mediation;

/**
 * Told of mediation events.
 */
public interface MediationListener {
}
