package app.ads;

/** A request to the remote ad service; service is its RemoteAdService. */
public class RemoteRequest {
    public Object service;
}
