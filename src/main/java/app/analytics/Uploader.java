package app.analytics;

/**
 * Uploads analytics data.
 */
public class Uploader {
}
