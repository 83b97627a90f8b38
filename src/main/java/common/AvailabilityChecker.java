package common;

/**
 * Checks whether the services an API needs are available.
 */
public class AvailabilityChecker {
}
