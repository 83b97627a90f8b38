// Stand-in for the outside services library's API descriptor: a named API and the key of its client.
package com.google.android.gms.common.api;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class Api<O> {
    public final String name;
    public final ClientKey<?> key;

    public Api(String name, ClientKey<?> key) {
        this.name = name;
        this.key = key;
    }

    /** The key of this API's client. */
    public ClientKey<?> getClientKey() {
        return key;
    }

    /** Any client. */
    public interface AnyClient {
    }

    /** Identifies a client; keys are equal only to themselves. */
    public static class ClientKey<C> {
    }

    /** A client that connects to its service and dumps its state. */
    public interface Client extends AnyClient {
        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        void connect();

        void disconnect();
    }

    /** Builds a client. */
    public static class AbstractClientBuilder<T, P> {
    }
}
