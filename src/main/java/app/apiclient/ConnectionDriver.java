package app.apiclient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.CallResult;

/**
 * The client's connection engine: connect, run a call, report the state, clear results, dump.
 */
public interface ConnectionDriver {
    void connect();

    <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends CallResult, A>> T execute(T call);

    boolean isConnected();

    void clearPendingResults();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
