package diagnostics;

import logging.LogSink;

/**
 * The process-wide diagnostics.
 */
public final class Diagnostics {
    public static final LogSink LOG_SINK = new LogSink();
}
