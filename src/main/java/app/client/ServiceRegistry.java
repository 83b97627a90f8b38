package app.client;

import app.ads.ErrorHandler;

/** The services the ad tasks share. The error handler also provides the context. */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final ErrorHandler errorHandler = new ErrorHandler();
    public final ErrorHandler contextProvider = errorHandler;

    private ServiceRegistry() {
    }
}
