/*
 * MultiTypeHolder is used as many separate tools, chosen by which constructor or static factory
 * builds it. The tests cover a file lock, a version splitter, JSON request and outcome bodies, a
 * resource cache with event hooks, SQLite argument binding, rule evaluation by command code, rule
 * tables with rollback, a preferences message sink, removal of pending requests and a credential
 * sign-in flow. Each test builds only the collaborators its kind reads, and the kind is asserted
 * through visible effects.
 */
package app.crypto;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Pair;

import app.internal.TripleHolder;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.Credential;
import app.cache.CacheListener;
import app.cache.ResourceCache;
import app.core.RequestPayload;
import app.core.ResultPayload;
import app.database.ProgramHolder;
import app.eval.EvalContext;
import app.internal.FailureResult;
import app.internal.ResultCallback;
import app.internal.SignInService;
import app.internal.TokenResponse;
import app.registry.PendingRequests;
import app.resource.Resource;
import app.rules.Command;
import app.rules.FunctionCall;
import app.rules.NumberValue;
import app.rules.Rule;
import app.rules.ScopeState;
import app.rules.Value;
import app.rules.WrappedContext;
import app.tasks.TaskResult;
import app.wrapper.PayloadWrapper;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final EvalContext eval = new EvalContext();

    @Test
    public void fileLockIsHeldUntilReleased() throws Exception {
        // The lock holder keeps the FileChannel in primary and the FileLock in secondary.
        MultiTypeHolder lock = MultiTypeHolder.acquireFileLock(ctx, "x.lock");
        assertTrue(((FileLock) lock.secondary).isValid());
        // release frees the lock and closes the channel. The second acquire and release then shows
        // the file can be locked again.
        lock.release();
        assertFalse(((FileLock) lock.secondary).isValid());
        assertFalse(((FileChannel) lock.primary).isOpen());
        MultiTypeHolder.acquireFileLock(ctx, "x.lock").release();
    }

    @Test
    public void splitsAtDotsAndHyphens() {
        MultiTypeHolder splitter = MultiTypeHolder.createSplitter("v");
        // Dots and hyphens both split. In ".4-" the leading and trailing separators give empty
        // strings at both ends instead of being dropped.
        assertEquals(Arrays.asList("1", "2", "3"), splitter.split("1.2-3"));
        assertEquals(Arrays.asList("", "4", ""), splitter.split(".4-"));
        assertThrows(NullPointerException.class, () -> splitter.split(null));
    }

    @Test
    public void tokenBodyHasTenantOnlyWhenGiven() throws Exception {
        // The body always has token and returnSecureToken true. tenantId is added only when a
        // tenant is given.
        JSONObject body = new JSONObject(new MultiTypeHolder("tok", "t1").toJsonBody());
        assertEquals("tok", body.getString("token"));
        assertTrue(body.getBoolean("returnSecureToken"));
        assertEquals("t1", body.getString("tenantId"));
        assertFalse(new JSONObject(new MultiTypeHolder("tok", (String) null).toJsonBody()).has("tenantId"));
    }

    @Test
    public void outcomeBodyKeepsArraysOfClearBits() throws Exception {
        JSONArray ids = new JSONArray().put("n1");
        MultiTypeHolder body = new MultiTypeHolder(ids, new JSONArray().put("old"), 2);
        // Built with 2 as the third argument, the notification ids are kept while the in-app
        // message ids come out as an empty array, even though "old" was passed in.
        assertEquals("{\"notification_ids\":[\"n1\"],\"in_app_message_ids\":[]}", body.toJson().toString());
        assertEquals("OSOutcomeSourceBody{notificationIds=[\"n1\"], inAppMessagesIds=[]}", body.toString());
    }

    @Test
    public void cacheReportsHitsMissesAndPuts() {
        Map<Object, Resource> store = new HashMap<>();
        ResourceCache backing = new ResourceCache() {
            public Resource get(Object key) { return store.get(key); }
            public Resource put(Object key, Resource r) { return store.put(key, r); }
        };
        List<String> events = new ArrayList<>();
        CacheListener listener = new CacheListener() {
            public void onHit(Object key) { events.add("hit " + key); }
            public void onMiss(Object key) { events.add("miss " + key); }
            public void onPut(Object key) { events.add("put " + key); }
        };
        // Each get reports a hit or a miss depending on the backing cache, and each put reports a
        // put, in call order.
        MultiTypeHolder cache = new MultiTypeHolder(backing, listener);
        Resource r = new Resource();
        assertNull(cache.get("a"));
        assertNull(cache.put("a", r));
        assertSame(r, cache.get("a"));
        assertEquals(Arrays.asList("miss a", "put a", "hit a"), events);
    }

    @Test
    public void queryBindsItsArgsInOrder() {
        // quote() shows how each argument was bound: the string in quotes, 7 as an integer, true
        // as 1, null as NULL and the byte array as a blob literal.
        SQLiteStatement st = SQLiteDatabase.create(null).compileStatement("SELECT quote(?) || quote(?) || quote(?) || quote(?) || quote(?)");
        MultiTypeHolder query = new MultiTypeHolder("q", new Object[] {"s", 7, true, null, new byte[] {1}});
        assertEquals("q", query.getName());
        query.bindArgs(new ProgramHolder(st));
        assertEquals("'s'71NULLX'01'", st.simpleQueryForString());
        // A Character matches none of the bound types, so bindArgs throws
        // IllegalArgumentException.
        MultiTypeHolder bad = new MultiTypeHolder("q", new Object[] {'c'});
        assertThrows(IllegalArgumentException.class, () -> bad.bindArgs(new ProgramHolder(st)));
    }

    /**
     * Builds a call whose name is the command to evaluate, with each double wrapped as a
     * NumberValue argument.
     */
    private static FunctionCall call(String name, double... args) {
        ArrayList<Value> values = new ArrayList<>();
        for (double a : args) values.add(new NumberValue(a));
        return new FunctionCall(name, values);
    }

    @Test
    public void evaluatesByCommandCodeOrFallback() {
        // Kind 9 evaluates a FunctionCall whose name is a command's numeric code as a string. ADD
        // over 2 and 3 gives 5, and an unknown code such as "999" throws.
        MultiTypeHolder evaluator = new MultiTypeHolder(9);
        String add = String.valueOf(Command.ADD.code);
        assertEquals(5.0, evaluator.evaluate(eval, call(add, 2, 3)).getNumber(), 0);
        assertThrows(IllegalArgumentException.class, () -> evaluator.evaluate(eval, call("999")));
        Rule rule = (c, args) -> evaluator.evaluate(c, args.get(0));
        // evaluateToInt applies the rule and returns the number as an int, so 1 plus 3 gives 4. A
        // WrappedContext with no holder gives -1.
        assertEquals(4, MultiTypeHolder.evaluateToInt(eval, rule, call(add, 1, 3)));
        assertEquals(-1, MultiTypeHolder.evaluateToInt(eval, rule, new WrappedContext(null)));
    }

    /**
     * The rule reaches the ScopeState through the WrappedContext's holder, sets the named variable
     * to 1 and returns the given status.
     */
    private static Rule setting(String name, int status) {
        return (c, args) -> {
            ((ScopeState) ((WrappedContext) args.get(0)).holder.second).variables.put(name, new NumberValue(1));
            return new NumberValue(status);
        };
    }

    @Test
    public void rulesWithStatusTwoAreRolledBack() {
        // Kind 10 keeps two TreeMaps of rules keyed by order. applyRules runs them against the
        // holder's ScopeState.
        MultiTypeHolder tables = new MultiTypeHolder(10);
        ((TreeMap) tables.primary).put(1, setting("kept", 0));
        ((TreeMap) tables.primary).put(2, setting("undone", 2));
        ((TreeMap) tables.secondary).put(1, setting("late", 2));
        TripleHolder holder = new TripleHolder(Object.class);
        holder.second = new ScopeState();
        tables.applyRules(eval, holder);
        // Only the variable set by the status-2 rule in the primary table is undone; the status-2
        // rule in the secondary table keeps its variable.
        assertEquals(new java.util.HashSet<>(Arrays.asList("kept", "late")), ((ScopeState) holder.second).variables.keySet());
    }

    @Test
    public void kindTwoMessageGoesToDeviceUtils() {
        // Kind 2 stores the message in the "dev" preferences file under "message".
        new MultiTypeHolder(ctx, "dev", 2).onMessage("hi");
        assertEquals("hi", ctx.getSharedPreferences("dev", 0).getString("message", null));
    }

    @Test
    public void unregisterRemovesPendingEntry() {
        PendingRequests requests = new PendingRequests();
        Pair<String, String> key = Pair.create("a", "b");
        requests.pending.put(key, "req");
        TaskResult result = new TaskResult();
        // unregister drops the pending entry for its key and hands back the result it was given.
        assertSame(result, new MultiTypeHolder(requests, key).unregister(result));
        assertTrue(requests.pending.isEmpty());
    }

    @Test
    public void credentialResultIsLookedUpOrFailed() {
        SignInService service = new SignInService();
        service.accounts.put("at", "u1");
        List<Object> got = new ArrayList<>();
        RequestPayload responder = new RequestPayload();
        responder.callbacks = new ResultCallback.Callbacks() {
            public void sendResult(TokenResponse t, String account, Boolean isNew, Credential c) { got.add(account); }
            public void sendDone(int kind) {}
            public void sendFailure(FailureResult r) { got.add(r.status.code); }
        };
        TripleHolder holder = new TripleHolder(Object.class);
        holder.third = new PayloadWrapper(service);
        holder.second = responder;
        // The second argument receives plain messages, while account results and failures go
        // through the responder's callbacks, all into the same list.
        MultiTypeHolder flow = new MultiTypeHolder(holder, got::add);
        ResultPayload result = new ResultPayload();
        result.accessToken = "at";
        // The access token "at" is known to the service, so the account "u1" is sent as a result.
        flow.onSuccess(result);
        result.accessToken = "unknown";
        // An unknown token sends "INVALID_ID_TOKEN" to the message consumer instead of failing.
        flow.dispatch(result);
        result.needsConfirmation = true;
        // With needsConfirmation set, failure code 17012 is sent even though the token is still
        // unknown, so confirmation is checked before the token lookup.
        flow.dispatch(result);
        assertEquals(Arrays.asList("u1", "INVALID_ID_TOKEN", 17012), got);
    }
}
