package app.analytics;

/**
 * Schedules analytics work.
 */
public class Scheduler {
}
