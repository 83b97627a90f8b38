package logging;

/**
 * Where diagnostic logs go.
 */
public class LogSink {
}
