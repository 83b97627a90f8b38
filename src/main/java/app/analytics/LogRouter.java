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
        // Events 2 and 5 have a channel each for a connection with incoming traffic, a connection
        // without it, and no connection.
        public final LogChannel event2Connected = new LogChannel("event2Connected"),
                event2Traffic = new LogChannel("event2Traffic"), event2Offline = new LogChannel("event2Offline"),
                event5Connected = new LogChannel("event5Connected"), event5Traffic = new LogChannel("event5Traffic"),
                event5Offline = new LogChannel("event5Offline"), otherEvent = new LogChannel("otherEvent"),
                event1 = new LogChannel("event1"), event4 = new LogChannel("event4");
    }
}
