/*
 * Exercises the API-client layer under Robolectric, so work posted to the main looper runs only
 * when a test idles that looper. Remote calls are wrapped as tasks and run against a fake client,
 * and remote errors are mapped to task failures. Further tests drive the connection manager
 * through connect, fail and reset, and check how pending results, availability results and
 * connection events are handled. The last tests cover the shared executor, the per-thread cipher
 * holder and the ad-response JSON parser.
 */
package app.apiclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;
import android.util.JsonReader;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CallResult;
import api.StatusException;
import app.ads.AdResponse;
import common.ApiFeature;
import common.ConnectResult;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Fake client that counts its own lifecycle calls. The dump line it writes is what the
     * state-machine test looks for, nested under the API's name.
     */
    static class Client implements Api.Client {
        /**
         * connects and disconnects go up in connect() and disconnect(); runs goes up only in the
         * anonymous ApiMethodImpl of connectionStateMachine.
         */
        int connects, disconnects, runs;

        public void dump(String prefix, FileDescriptor fd, PrintWriter pw, String[] args) {
            pw.append(prefix).println("client dump");
        }

        public void connect() {
            connects++;
        }

        public void disconnect() {
            disconnects++;
        }
    }

    /**
     * Builds the failure message as "code message". The RemoteException case below expects "19
     * RemoteException: boom", so such errors reach this factory with code 19 and the exception's
     * text as the message.
     */
    static final ExceptionFactory FACTORY = status -> new IllegalStateException(status.code + " " + status.message);

    /**
     * Each call built here has id 1, requires the single feature "f" and completes the given
     * source. The remote lambda is the whole body of the call.
     */
    static ExecutableApiCall<String> call(RemoteCall<Api.AnyClient, TaskSource<String>> remote, TaskSource<String> source) {
        ApiMethod.Builder<Api.AnyClient, String> builder = ApiMethod.builder();
        builder.call = remote;
        builder.features = new ApiFeature[] {new ApiFeature("f")};
        return new ExecutableApiCall<>(1, builder.build(), source, FACTORY);
    }

    @Test
    public void runsRemoteMethodAsTask() throws Exception {
        Client client = new Client();
        TaskSource<String> source = new TaskSource<>();
        // The lambda compares identity with the client put into the connection, so "wrong" would
        // show that execute handed over some other client.
        ExecutableApiCall<String> call = call((c, s) -> s.setResult(c == client ? "done" : "wrong"), source);
        call.execute(new ApiManager.ClientConnection<>(client));
        assertEquals("done", source.task.result);
        assertEquals("f", call.getRequiredFeatures(null)[0].name);
        CallTracker tracker = new CallTracker();
        // A finished call is first registered in the tracker with TRUE. Its removal is posted to
        // the main looper, which is why the map empties only after the idle below.
        call.onFinished(tracker, true);
        assertEquals(Boolean.TRUE, tracker.taskSources.get(source));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.taskSources.isEmpty());
    }

    @Test
    public void remoteErrorsMapToTaskFailures() throws Exception {
        ApiManager.ClientConnection<?> conn = new ApiManager.ClientConnection<>(new Client());
        TaskSource<String> remote = new TaskSource<>();
        // A RemoteException does not escape execute. It becomes a task failure built by FACTORY.
        call((c, s) -> { throw new RemoteException("boom"); }, remote).execute(conn);
        assertEquals("19 RemoteException: boom", remote.task.exception.getMessage());
        IllegalArgumentException thrown = new IllegalArgumentException();
        TaskSource<String> runtime = new TaskSource<>();
        // Any other runtime exception reaches the task unchanged, as the same instance, without
        // passing through FACTORY.
        call((c, s) -> { throw thrown; }, runtime).execute(conn);
        assertSame(thrown, runtime.task.exception);
        TaskSource<String> dead = new TaskSource<>();
        // DeadObjectException is the one case rethrown to the caller, and the task is left
        // incomplete so the connection's owner can react to the dead binder.
        assertThrows(DeadObjectException.class, () -> call((c, s) -> { throw new DeadObjectException(); }, dead).execute(conn));
        assertFalse(dead.task.complete);
        TaskSource<String> deadTask = new TaskSource<>();
        // TaskApiCall differs here: it fails its task with a code-19 StatusException and still
        // rethrows the DeadObjectException.
        assertThrows(DeadObjectException.class, () -> new Task(deadTask, new DeadObjectException()).execute(conn));
        assertEquals(19, ((StatusException) deadTask.task.exception).status.code);
    }

    /**
     * TaskApiCall with id 2 whose doExecute always throws the given error. It is built with a null
     * error only where failWithStatus is called and doExecute never runs.
     */
    static class Task extends TaskApiCall<String> {
        final RemoteException error;

        Task(TaskSource<String> source, RemoteException error) {
            super(2, source);
            this.error = error;
        }

        public void doExecute(ApiManager.ClientConnection<?> c) throws RemoteException {
            throw error;
        }

        public ApiFeature[] getRequiredFeatures(ApiManager.ClientConnection c) {
            return null;
        }

        public boolean isAutoResolving(ApiManager.ClientConnection<?> c) {
            return false;
        }

        public void onFinished(CallTracker t, boolean ok) {
        }
    }

    @Test
    public void taskCallsFailWithStatusAndFeatureCallUnregisters() throws Exception {
        ApiManager.ClientConnection<?> conn = new ApiManager.ClientConnection<>(new Client());
        TaskSource<String> source = new TaskSource<>();
        new Task(source, new RemoteException("down")).execute(conn);
        Status status = ((StatusException) source.task.exception).status;
        assertEquals("RemoteException: down", status.message);
        TaskSource<String> failed = new TaskSource<>();
        // failWithStatus wraps the bare Status in a StatusException, keeping code 8.
        new Task(failed, null).failWithStatus(new Status(8));
        assertEquals(8, ((StatusException) failed.task.exception).status.code);
        ListenerHandle.Key<?> key = new ListenerHandle.Key<>();
        // The registration value is null. For such a key, FeatureApiCall removes the entry and
        // completes with FALSE.
        conn.registrations.put(key, null);
        TaskSource<Boolean> unregistered = new TaskSource<>();
        new FeatureApiCall(key, unregistered).execute(conn);
        assertEquals(Boolean.FALSE, unregistered.task.result);
        assertFalse(conn.registrations.containsKey(key));
    }

    @Test
    public void connectionStateMachine() {
        Client client = new Client();
        Api.ClientKey<Client> clientKey = new Api.ClientKey<>();
        Api<?> api = new Api<>("Api", clientKey);
        Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();
        clients.put(clientKey, client);
        Map<Api<?>, Boolean> apis = new HashMap<>();
        apis.put(api, false);
        ConnectionCallbacks callbacks = new ConnectionCallbacks(api, false);
        // Most collaborators are null. Only the client map, the API map, the lock, the main looper
        // and the callbacks list matter here, and events reach the manager through the callbacks
        // object in that list.
        ConnectionManager manager = new ConnectionManager(null, new ApiClientImpl(clients), new java.util.concurrent.locks.ReentrantLock(),
                Looper.getMainLooper(), null, clients, null, apis, null, new ArrayList<>(Arrays.asList(callbacks)), null);
        assertTrue(manager.state instanceof DisconnectedState);
        manager.connect();
        assertEquals(1, client.connects);
        // A stale result is planted so that clearPendingResults can be seen to empty the map.
        manager.connectionResults.put(clientKey, new ConnectResult(4));
        manager.clearPendingResults();
        assertTrue(manager.connectionResults.isEmpty());
        // connect() alone only starts the client; the manager counts as connected once the
        // callbacks report onConnected.
        callbacks.onConnected(null);
        assertTrue(manager.isConnected());
        ApiMethodImpl<CallResult, Client> call = new ApiMethodImpl<>(clientKey, null) {
            public void run(Client c) {
                c.runs++;
            }
        };
        // While connected, execute runs the call at once against the client found by its ClientKey
        // and returns the same call object.
        assertSame(call, manager.execute(call));
        assertEquals(1, client.runs);
        StringWriter out = new StringWriter();
        // The dump starts with the state's class name. The client's own dump is indented by the
        // prefix plus two more spaces ("  " becomes "    ") under a line with the API name.
        manager.dump("  ", null, new PrintWriter(out), null);
        assertTrue(out.toString().startsWith("  mState=app.apiclient.ConnectedState"));
        assertTrue(out.toString().contains("  Api:\n    client dump"));
        // A failure disconnects the client and stores its ConnectResult under that client's key,
        // so code 7 can be read back.
        callbacks.onConnectionFailed(new ConnectResult(7));
        assertFalse(manager.isConnected());
        assertEquals(1, client.disconnects);
        assertEquals(7, manager.connectionResults.get(clientKey).code);
        manager.connect();
        callbacks.onConnected(null);
        // reset disconnects a connected client, which brings disconnects to 2.
        manager.reset(null);
        assertFalse(manager.isConnected());
        assertEquals(2, client.disconnects);
    }

    @Test
    public void eventBeforeCallbacksAttachedFails() {
        ConnectionCallbacks callbacks = new ConnectionCallbacks(new Api<>("Api", new Api.ClientKey<>()), true);
        // Callbacks that were never attached to a manager fail with a NullPointerException, and
        // its message says so.
        NullPointerException e = assertThrows(NullPointerException.class, () -> callbacks.onConnectionSuspended(1));
        assertTrue(e.getMessage().startsWith("Callbacks must be attached"));
    }

    @Test
    public void pendingResultsAreReleasedAndCancelled() {
        PendingResultManager manager = new PendingResultManager(null);
        ApiClientImpl owner = new ApiClientImpl(new HashMap<>());
        BasePendingResult<CallResult> live = new BasePendingResult<>(owner);
        live.handedOff = true;
        BasePendingResult<CallResult> orphan = new BasePendingResult<>(null);
        // trackPending gives every result the manager's shared resultCallback as its releaser.
        manager.trackPending(live);
        manager.trackPending(orphan);
        assertSame(manager.resultCallback, live.releaser.get());
        // cancelAll cancels the result with no owning client. The handed-off result that has an
        // owner stays tracked, uncancelled and still linked to its client.
        manager.cancelAll();
        assertTrue(orphan.cancelled);
        assertFalse(live.cancelled);
        assertSame(owner, live.apiClient.get());
        assertEquals(1, manager.pendingResults.size());
        // Releasing through the callback is what finally drops the surviving result.
        manager.resultCallback.release(live);
        assertTrue(manager.pendingResults.isEmpty());
    }

    @Test
    public void availabilityCollectsEveryApi() {
        ApiKey<?> first = new ApiKey<>(new Api<>("A", new Api.ClientKey<>()));
        ApiKey<?> second = new ApiKey<>(new Api<>("B", new Api.ClientKey<>()));
        TaskSource<Map<ApiKey<?>, String>> ok = new TaskSource<>();
        // The count 2 is the number of results needed before the task completes, so the first
        // record leaves it pending.
        AvailabilityAccumulator accumulator = new AvailabilityAccumulator(ok, 2);
        accumulator.recordResult(first, new ConnectResult(0), "id1");
        assertFalse(ok.task.complete);
        accumulator.recordResult(second, new ConnectResult(0), "id2");
        assertEquals("id2", ok.task.result.get(second));
        TaskSource<Map<ApiKey<?>, String>> failed = new TaskSource<>();
        accumulator = new AvailabilityAccumulator(failed, 2);
        // One non-zero code is enough to fail the whole task. The AvailabilityException still
        // carries every API's result, including the successful one.
        accumulator.recordResult(first, new ConnectResult(2), null);
        accumulator.recordResult(second, new ConnectResult(0), "id2");
        AvailabilityException e = (AvailabilityException) failed.task.exception;
        assertEquals(2, e.results.get(first).code);
        assertEquals(0, e.results.get(second).code);
    }

    @Test
    public void connectionEventsOnThread() {
        Client client = new Client();
        ApiManager.ClientConnection<?> conn = new ApiManager.ClientConnection<>(client);
        // Each runnable sets state directly on the connection: connected, disconnected, or the
        // stored failure result.
        new ClientRunnable(conn).run();
        assertTrue(conn.connected);
        new DisconnectRunnable(conn).run();
        assertFalse(conn.connected);
        ConnectResult result = new ConnectResult(3);
        new ConnectionFailureRunnable(conn, result).run();
        assertSame(result, conn.failure);
        ApiManager apiManager = new ApiManager(Looper.getMainLooper());
        // The connectivity change is posted to the main looper, so networkConnected is set only
        // after the idle.
        new NetworkStateHandler(apiManager).onConnectivityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apiManager.networkConnected);
        Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>();
        clients.put(new Api.ClientKey<>(), client);
        WeakClientDisconnector disconnector = new WeakClientDisconnector(new ApiClientImpl(clients));
        // The disconnector holds its client weakly. Once the reference is cleared, a second
        // execute does nothing, which leaves disconnects at 1.
        disconnector.execute();
        disconnector.clientRef.clear();
        disconnector.execute();
        assertEquals(1, client.disconnects);
    }

    @Test
    public void sharedExecutorUsesNamedThreads() throws Exception {
        // The task reads its own thread's name, showing that work on the shared executor runs on
        // threads named "GAC_Executor".
        assertEquals("GAC_Executor", ApiExecutors.SHARED_EXECUTOR.submit(() -> Thread.currentThread().getName()).get());
    }

    @Test
    public void cipherPerThread() throws Exception {
        // With argument 1 the holder gives each thread its own AES/ECB/NoPadding Cipher, reused on
        // that thread and separate on another. With argument 0 it gives FALSE.
        AesCipherLocal local = new AesCipherLocal(1);
        Cipher cipher = (Cipher) local.get();
        assertEquals("AES/ECB/NOPADDING", cipher.getAlgorithm().toUpperCase());
        assertSame(cipher, local.get());
        Object[] other = new Object[1];
        Thread thread = new Thread(() -> other[0] = local.get());
        thread.start();
        thread.join();
        assertNotSame(cipher, other[0]);
        assertEquals(Boolean.FALSE, new AesCipherLocal(0).get());
    }

    @Test
    public void parsesAdResponse() throws Exception {
        // The parser reads with android.util.JsonReader, taking ad_html and ad_base_url as strings
        // and ad_json as a nested object; the whole input is also kept as rawJson.
        AdResponse response = new AdResponse(new JsonReader(new StringReader(
                "{\"ad_html\":\"<b>x</b>\",\"ad_base_url\":\"https://example.com/\",\"ad_json\":{\"a\":[1,2.5,true,null,{\"k\":\"v\"}]},\"n\":null}")));
        assertEquals("<b>x</b>", response.html);
        assertEquals("https://example.com/", response.baseUrl);
        JSONArray array = response.adJson.getJSONArray("a");
        // Whole numbers come back as Long and 2.5 as a double. Booleans, JSON null and nested
        // objects keep their JSON form.
        assertEquals(1L, array.get(0));
        assertEquals(2.5, array.getDouble(1), 0);
        assertTrue(array.getBoolean(2));
        assertTrue(array.isNull(3));
        assertEquals("v", array.getJSONObject(4).getString("k"));
        assertTrue(response.rawJson.isNull("n"));
    }
}
