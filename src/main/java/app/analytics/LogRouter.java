package app.analytics;

/**
 * Routes log events to the channels of the logging service.
 */
public class LogRouter {
    public final Service service = new Service();

    /**
     * The logging service, whose logger holds one channel per kind of event.
     */
    public static class Service {
        public final Logger logger = new Logger();

        public Logger getLogger() {
            return logger;
        }
    }

    public static class Logger {
        public final LogChannel f = new LogChannel("f"), g = new LogChannel("g"), h = new LogChannel("h"),
                i = new LogChannel("i"), j = new LogChannel("j"), k = new LogChannel("k"), l = new LogChannel("l"),
                m = new LogChannel("m"), n = new LogChannel("n");
    }
}
