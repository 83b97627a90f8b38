package app.analytics;

/**
 * Hosts the analytics of the app.
 */
public interface AnalyticsHost {
}
