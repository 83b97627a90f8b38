// Stand-in for the outside services library's API descriptor: a named API and the key of its client.
package com.google.android.gms.common.api;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class a_2<O> {
    public final String c;
    public final c_2<?> key;

    public a_2(String name, c_2<?> key) {
        this.c = name;
        this.key = key;
    }

    /** The key of this API's client. */
    public c_2<?> a() {
        return key;
    }

    /** Any client. */
    public interface b_2 {
    }

    /** Identifies a client; keys are equal only to themselves. */
    public static class c_2<C> {
    }

    /** A client that connects to its service and dumps its state. */
    public interface f_2 extends b_2 {
        void e(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        void connect();

        void disconnect();
    }

    /** Builds a client. */
    public static class a_3<T, P> {
    }
}
