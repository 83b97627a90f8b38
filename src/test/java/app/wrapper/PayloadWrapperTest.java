/*
 * PayloadWrapper is a wrapper that changes its role with the object or kind code it is built with.
 * The tests cover a task completed once, bundle and JSON holders, a result sink, connection
 * callbacks that drive a ConnectionManager, remote calls run through ExecutableApiCall, token
 * sign-in flows, a config cursor reader, log routing, overlay views, an ad slot toggle, the
 * language preference and an executor hand-off. One Recorder serves as both responder and
 * completion in the sign-in tests, so every callback lands in one ordered list.
 */
package app.wrapper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.onesignal.OneSignalPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import app.ads.*;
import app.analytics.LogRouter;
import app.apiclient.*;
import app.async.Task;
import app.auth.Credential;
import app.client.*;
import app.common.AdHolder;
import app.config.ConfigLoader;
import app.connection.ConnectionStatus;
import app.internal.*;
import app.internal.ResultCallback;
import app.internal.UpdateRequest;
import common.ConnectResult;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class PayloadWrapperTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /** Responder and completion of the sign-in flows: records what reaches it. */
    static class Recorder extends ResultCallback implements ResultCallback.Callbacks, Completion {
        final List<Object> events = new ArrayList<>();
        TokenResponse token;

        /**
         * Pointing callbacks at itself routes ResultCallback deliveries into the same event list.
         */
        Recorder() { callbacks = this; }
        public void sendResult(TokenResponse t, String a, Boolean isNew, Credential c) { token = t; events.add(a + " " + isNew); }
        public void sendDone(int kind) { events.add("done " + kind); }
        public void sendFailure(FailureResult f) { events.add(f.status.code + " " + f.status.message); }
        public void onSuccess(Object o) { events.add(o); }
        public void onMessage(String m) { events.add("message " + m); }
    }

    @Test
    public void completesTaskOnce() {
        // Kind 2 wraps a Task, and setResult, setError and cancel each complete it in their own
        // way.
        PayloadWrapper ok = new PayloadWrapper(2), failed = new PayloadWrapper(2), cancelled = new PayloadWrapper(2);
        Task<Object> task = (Task<Object>) ok.value;
        List<String> ran = new ArrayList<>();
        // The continuation runs only when the task is completed.
        task.continuations.add(() -> ran.add("ran"));
        ok.setResult("r");
        Exception e = new Exception();
        failed.setError(e);
        cancelled.cancel();
        assertTrue(task.result == "r" && ((Task) failed.value).error == e && ((Task) cancelled.value).cancelled);
        assertEquals(List.of("ran"), ran);
        // a second completion is refused
        Class<IllegalStateException> ise = IllegalStateException.class;
        // Any second completion throws IllegalStateException and leaves the first result in place.
        assertThrows(ise, () -> ok.setResult("again"));
        assertThrows(ise, () -> ok.setError(e));
        assertThrows(ise, ok::cancel);
        assertTrue(task.result == "r" && task.error == null);
    }

    @Test
    public void holders() {
        // Kind 25 is backed by a Bundle: a missing int reads as 0, a missing boolean returns the
        // default given, and getBundle returns the wrapped Bundle itself.
        PayloadWrapper b = new PayloadWrapper(25);
        b.putString("s", "v");
        b.putLong("l", 7L);
        assertTrue(b.getString("s").equals("v") && b.getLong("l") == 7 && b.getInt("x") == 0 && b.containsKey("s") && !b.containsKey("x") && b.getBoolean("x", true));
        assertSame(b.value, b.getBundle());
        assertEquals("ImmutableJSONObject{jsonObject={}}", new PayloadWrapper(26).toString());
        // Kind 5 holds one value; setValue stores it and queryAsMap returns it as it is.
        PayloadWrapper ref = new PayloadWrapper(5);
        ref.setValue("x");
        assertEquals("x", ref.queryAsMap());
    }

    @Test
    public void adaptsResultsToSink() {
        List<Object> got = new ArrayList<>();
        // A list value is passed to onResult, and an exception reaches onError as "Internal error:
        // " followed by its message.
        PayloadWrapper w = new PayloadWrapper(new ResultSink() {
            public void onResult(ArrayList results) { got.add(results); }
            public void onError(String message) { got.add(message); }
        });
        w.setValue(new ArrayList<>(List.of("a")));
        w.reportError(new Exception("x"));
        assertEquals(Arrays.asList(List.of("a"), "Internal error: x"), got);
    }

    @Test
    public void connectionCallbacksDriveManager() {
        ServiceClient client = new ServiceClient(new RemoteService());
        Map<Api.ClientKey<?>, Api.Client> clients = new HashMap<>(Map.of(new Api.ClientKey<>(), client));
        int[] suspended = {0};
        // The last argument wraps the app's connection callbacks, which is where a suspension is
        // finally reported.
        ConnectionManager m = new ConnectionManager(null, new ApiClientImpl(clients), new ReentrantLock(), Looper.getMainLooper(),
                null, clients, null, new HashMap<>(), null, new ArrayList<>(), new ConnectionEvents(new GoogleApiClient.ConnectionCallbacks() {
                    public void onConnected(Bundle b) { }
                    public void onConnectionSuspended(int i) { suspended[0] = i; }
                }));
        // Built with a manager, the wrapper acts as connection listener; onConnected sets the
        // manager's result to SUCCESS.
        PayloadWrapper w = new PayloadWrapper(m, new ConnectionSource());
        w.onConnected(null);
        assertTrue(m.result == ConnectionStatus.SUCCESS && m.isConnected());
        ConnectionCallbacks cb = new ConnectionCallbacks(null, false);
        cb.helper = w;
        // A first suspension only marks pendingSuspension, and the client stays connected.
        cb.onConnectionSuspended(3);
        assertTrue(m.pendingSuspension && client.connected);
        // A second suspension passes cause 3 to the app's callbacks and clears the manager's
        // result.
        cb.onConnectionSuspended(3);
        assertTrue(suspended[0] == 3 && m.result == null);
        ConnectResult failure = new ConnectResult(4);
        // A failure is stored as the manager's result, and the manager is disconnected.
        cb.onConnectionFailed(failure);
        assertSame(failure, m.result);
        assertFalse(m.isConnected());
    }

    /**
     * Runs the wrapped call as the remote body of an ExecutableApiCall with no exception factory,
     * checks that the task completed and returns its result.
     */
    static Object run(PayloadWrapper call, Api.Client client) throws Exception {
        ApiMethod.Builder<Api.AnyClient, Object> b = ApiMethod.builder();
        b.call = call;
        TaskSource<Object> source = new TaskSource<>();
        new ExecutableApiCall<>(1, b.build(), source, null).execute(new ApiManager.ClientConnection<>(client));
        assertTrue(source.task.complete);
        return source.task.result;
    }

    @Test
    public void runsRemoteCalls() throws Exception {
        ServiceClient c = new ServiceClient(new RemoteService());
        RequestCall.Source me = () -> "me";
        // Calls given a Source fill the request's identity from it, here "me". The simpler calls
        // complete with their own argument.
        assertEquals("me", ((AccountRequest) run(new PayloadWrapper(new AccountCall(new AccountRequest("a", "t", null), me)), c)).identity);
        assertEquals("me", ((OptionsRequest) run(new PayloadWrapper(new OptionsCall("o", me)), c)).identity);
        assertEquals("r", run(new PayloadWrapper(new RequestCall<>("r")), c));
        assertEquals("p", run(new PayloadWrapper(new ParamsCall("p")), c));
        assertEquals("q", run(new PayloadWrapper(new AltRequestCall("q")), c));
        assertEquals("x", run(new PayloadWrapper(new ArgsCall("x")), c));
        // ClientCall completes with null when run on a ClientImpl.
        assertNull(run(new PayloadWrapper(new ClientCall()), new ClientImpl(new RemoteService())));
    }

    @Test
    public void signInFlows() {
        PayloadWrapper w = new PayloadWrapper(new SignInService());
        Recorder r = new Recorder();
        // The token has a null refresh token. Submitting it records "user0 true" and keeps the
        // returned token, whose refreshToken the later steps use.
        PayloadWrapper.submitRequest(w, r, new TokenResponse(null, "x", 0L, null), new AuthRequest(), new CallOptions(), r);
        TokenResponse t = r.token;
        PayloadWrapper.requestUserInfo(w, r, t, null, r);
        PayloadWrapper.sendRequestForTenant(w, t, "tenant", false, r, r);
        // With issued_at 0 and expires_in 60 the token is treated as expired and refreshed through
        // the backend. The new token reaches onSuccess and sits at index 3 of the events.
        w.parseResponse("{\"refresh_token\":\"" + t.refreshToken + "\",\"access_token\":\"old\",\"expires_in\":60,\"issued_at\":0}", r);
        TokenResponse refreshed = (TokenResponse) r.events.get(3);
        assertEquals(t.refreshToken, refreshed.refreshToken);
        w.sendRequest(refreshed, null, null, null, null, r, r);
        w.enqueueUpdate(new UpdateRequest(), r);
        w.enqueueRemoval(new PendingRequest(w, new CallOptions(), new AuthRequest(), r, t, r), r);
        PayloadWrapper.requestUserInfo(w, r, refreshed, null, r);
        // The events match the calls in order. The user-info and tenant calls record the new-user
        // flag as null and false, the update and removal record done 1 and done 3, and the final
        // user-info call ends in an INVALID_ID_TOKEN message.
        assertEquals(Arrays.asList("user0 true", "user0 null", "user0 false", refreshed, "user0 null", "done 1", "done 3",
                "message INVALID_ID_TOKEN"), r.events);
    }

    @Test
    public void validTokenSkipsBackend() {
        Recorder r = new Recorder();
        // The backend is null, so the token must come back directly; an expires_in of 3600 without
        // issued_at counts as still valid.
        new PayloadWrapper((ApiBackend) null).parseResponse("{\"access_token\":\"a\",\"expires_in\":3600}", r);
        assertEquals("a", ((TokenResponse) r.events.get(0)).accessToken);
    }

    @Test
    public void failedCredentialResults() {
        Recorder r = new Recorder();
        CredentialResponse confirm = new CredentialResponse(), error = new CredentialResponse();
        confirm.needsConfirmation = true;
        error.errorMessage = "EMAIL_EXISTS : taken";
        PayloadWrapper w = new PayloadWrapper(new SignInService());
        // A confirmation response fails with 17012 and no message. An error response fails with
        // StatusCodes.ERROR and only the part of the message before " : ".
        PayloadWrapper.handleCredentialResult(w, confirm, r, r);
        PayloadWrapper.handleCredentialResult(w, error, r, r);
        assertEquals(Arrays.asList("17012 null", StatusCodes.ERROR + " EMAIL_EXISTS"), r.events);
    }

    @Test
    public void authCallsRefuseNulls() {
        Recorder r = new Recorder();
        PayloadWrapper w = new PayloadWrapper(new SignInService());
        TokenResponse t = new TokenResponse("r", "a", 60L, null);
        Class<NullPointerException> npe = NullPointerException.class;
        // Each call rejects its null argument with a NullPointerException before anything reaches
        // the recorder, which the empty event list confirms.
        assertThrows(npe, () -> PayloadWrapper.submitRequest(w, r, null, new AuthRequest(), new CallOptions(), r));
        assertThrows(npe, () -> PayloadWrapper.requestUserInfo(w, null, t, null, r));
        assertThrows(npe, () -> w.sendRequest(t, null, null, null, null, r, null));
        assertThrows(npe, () -> w.enqueueUpdate(null, r));
        assertThrows(npe, () -> w.enqueueRemoval(null, r));
        assertTrue(r.events.isEmpty());
    }

    @Test
    public void queriesConfigAndNullCursor() {
        Uri uri = Uri.parse("content://config/values");
        // Both rows have key "a", so the later value "2" wins. The cursor must be closed once it
        // has been read.
        MatrixCursor rows = new MatrixCursor(ConfigLoader.PROJECTION);
        rows.addRow(List.of("a", "1"));
        rows.addRow(List.of("a", "2"));
        shadowOf(ctx.getContentResolver()).setCursor(uri, new BaseCursor() {
            public int getCount() { return rows.getCount(); }
            public boolean moveToNext() { return rows.moveToNext(); }
            public String getString(int i) { return rows.getString(i); }
            public void close() { rows.close(); }
        });
        assertEquals(Map.of("a", "2"), new PayloadWrapper(new ConfigLoader(ctx.getContentResolver(), uri)).queryAsMap());
        assertTrue(rows.isClosed());
        // A URI with no cursor set gives an empty map instead of failing.
        assertEquals(Map.of(), new PayloadWrapper(new ConfigLoader(ctx.getContentResolver(), Uri.parse("content://none"))).queryAsMap());
    }

    @Test
    public void routesLogEvents() {
        PayloadWrapper w = new PayloadWrapper(new LogRouter());
        // Events 2 and 5 go to their own tags, with the name and parameters joined by spaces.
        // Event 9 goes to "otherEvent" and logs only the name.
        w.logEvent(2, "a", List.of("p"), true, false);
        w.logEvent(5, "a", List.of("1", "2", "3"), false, false);
        w.logEvent(9, "a", List.of("1", "2", "3", "4"), false, true);
        assertEquals("a p", ShadowLog.getLogsForTag("event2Traffic").get(0).msg);
        assertEquals("a 1 2 3", ShadowLog.getLogsForTag("event5Offline").get(0).msg);
        assertEquals("a", ShadowLog.getLogsForTag("otherEvent").get(0).msg);
    }

    @Test
    public void overlayViews() {
        View v = new View(ctx);
        PayloadWrapper w = new PayloadWrapper(new FrameLayout(ctx));
        // The overlay view gets attached to the wrapped FrameLayout and detached again on removal.
        w.addOverlayView(v);
        assertNotNull(v.getParent());
        w.removeOverlayView(v);
        assertNull(v.getParent());
    }

    @Test
    public void togglesAdSlot() {
        AdHolder holder = new AdHolder();
        PayloadWrapper w = new PayloadWrapper(holder);
        // Enabling before a controller exists must not throw. Disabling after prepare clears the
        // controller's overlay.
        w.setEnabled(true);
        holder.controller = new AdSlotController();
        holder.controller.prepare();
        w.setEnabled(false);
        assertNull(holder.controller.getOverlay());
    }

    @Test
    public void language() {
        PayloadWrapper w = new PayloadWrapper(5);
        // The static context is set only for this test and reset at the end, because other tests
        // share it. The language is "en" until the preference holds a value.
        OneSignalPrefs.context = ctx;
        assertEquals("en", w.getLanguage());
        ctx.getSharedPreferences(OneSignalPrefs.PREFS_ONESIGNAL, 0).edit().putString("PREFS_OS_LANGUAGE", "de").commit();
        assertEquals("de", w.getLanguage());
        OneSignalPrefs.context = null;
    }

    @Test
    public void handsRunnableToExecutor() {
        List<Runnable> ran = new ArrayList<>();
        Runnable r = () -> { };
        // The runnable is handed to the executor, here a list that records it.
        new PayloadWrapper((Executor) ran::add).addToQueueOrExecute(r);
        assertEquals(List.of(r), ran);
    }
}
