package app.apiclient;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;

/**
 * The client its callers hold: the connected client of each API.
 */
public class ApiClientImpl extends GoogleApiClient {
    public final Map<com.google.android.gms.common.api.a_2.c_2<?>, com.google.android.gms.common.api.a_2.f_2> clients;

    public ApiClientImpl(Map<com.google.android.gms.common.api.a_2.c_2<?>, com.google.android.gms.common.api.a_2.f_2> clients) {
        this.clients = clients;
    }

    /**
     * A suspended connection is started again; the cause is not used.
     */
    public void onSuspended(int cause) {
        for (com.google.android.gms.common.api.a_2.f_2 client : clients.values()) {
            client.connect();
        }
    }

    public static void disconnect(ApiClientImpl apiClient) {
        for (com.google.android.gms.common.api.a_2.f_2 client : apiClient.clients.values()) {
            client.disconnect();
        }
    }
}
