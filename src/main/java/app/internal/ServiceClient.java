package app.internal;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import com.google.android.gms.common.api.Api;

/**
 * The connected client of the remote call service, as ExecutableApiCall hands it to the calls.
 */
public class ServiceClient implements Api.Client {
    public final Service service;
    public boolean connected;

    public ServiceClient(Service service) {
        this.service = service;
    }

    public Service getService() {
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
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("connected=").println(connected);
    }

    /**
     * The remote service; it answers each request through the callback.
     */
    public interface Service {
        void sendAccountRequest(AccountRequest request, Completion<Object> callback);

        void sendOptionsRequest(OptionsRequest request, Completion<Object> callback);

        void sendRequest(Object request, Completion<Object> callback);

        void sendParamsRequest(Object request, Completion<Object> callback);

        void sendArgsRequest(Object request, Completion<Object> callback);
    }
}
