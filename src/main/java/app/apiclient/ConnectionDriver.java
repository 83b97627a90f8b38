package app.apiclient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.CallResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

/**
 * The client's connection engine: connect, run a call, report the state, clear results, dump.
 */
public interface ConnectionDriver {
    void connect();

    <A extends Api.AnyClient, T extends ApiMethodImpl<? extends CallResult, A>> T execute(T call);

    boolean isConnected();

    void clearPendingResults();

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
