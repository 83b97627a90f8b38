package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import java.util.Map;

/**
 * The client its callers hold: the connected client of each API.
 */
public class ApiClientImpl extends GoogleApiClient {
    public final Map<Api.ClientKey<?>, Api.Client> clients;

    public ApiClientImpl(Map<Api.ClientKey<?>, Api.Client> clients) {
        this.clients = clients;
    }

    /**
     * A suspended connection is started again; the cause is not used.
     */
    public void onSuspended(int cause) {
        for (Api.Client client : clients.values()) {
            client.connect();
        }
    }

    public static void disconnect(ApiClientImpl apiClient) {
        for (Api.Client client : apiClient.clients.values()) {
            client.disconnect();
        }
    }
}
