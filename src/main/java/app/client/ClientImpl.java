package app.client;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The connected client of the remote task service, as ExecutableApiCall hands it to the calls.
 */
public class ClientImpl implements com.google.android.gms.common.api.a_2.f_2 {
    public final ServiceInterface service;
    public boolean connected;

    public ClientImpl(ServiceInterface service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public void e(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("connected=").println(connected);
    }
}
