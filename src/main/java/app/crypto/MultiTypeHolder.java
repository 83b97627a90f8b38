/*
 * Packs many unrelated roles into one class: each constructor sets an integer kind and fills the
 * two untyped slots, primary and secondary, with the pair of values that role needs. Methods cast
 * the slots to the types of their own role and rely on being called only on a matching holder;
 * only onMessage, toString and the int constructor branch on kind. Some roles need calls in order:
 * a kind 14 holder builds a keyset manager that decrypt and getPublicKey later lock and read, and
 * acquireFileLock returns a kind 16 holder that release must free. A kind 9 holder registers its
 * handlers before evaluate looks them up. The static instance is shared by getInstance.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import app.internal.TripleHolder;

import app.tasks.TaskCallback;
import app.tasks.TaskResult;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.common.internal.Preconditions;

import app.util.EvalUtils;
import app.util.TextFormat;

import app.apiclient.MatcherFactory;

import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdEventListener;


import app.helpers.DeviceUtils;

import app.cache.CacheListener;
import app.cache.ResourceCache;

import app.wrapper.PayloadWrapper;

import app.core.CharFilter;
import app.core.CryptoRegistry;
import app.core.Decrypter;
import app.core.JsonRequest;
import app.core.KeyTemplates;
import app.core.KeysetManager;
import app.core.KeysetManagerBuilder;
import app.core.LazyIterator;
import app.core.MessageCallback;
import app.core.PatternWrapper;
import app.core.RequestPayload;
import app.core.ResultPayload;
import app.core.SplitIterator;
import app.core.SplitStrategy;
import app.core.TextMatcher;

import app.rules.ArithmeticFunctions;
import app.rules.Command;
import app.rules.ComparisonFunctions;
import app.rules.ControlFunctions;
import app.rules.EventListenerProxy;
import app.rules.FallbackHandler;
import app.rules.FunctionCall;
import app.rules.FunctionHandler;
import app.rules.LogicFunctions;
import app.rules.MathFunctions;
import app.rules.NumberValue;
import app.rules.ObjectFunctions;
import app.rules.Rule;
import app.rules.ScopeState;
import app.rules.Value;
import app.rules.VariableFunctions;
import app.rules.WrappedContext;

import app.analytics.AnalyticsHost;

import app.listener.ResultDispatcher;

import app.resource.Resource;

import app.mediation.MediationListener;

import app.registry.PendingRequests;

import app.eval.EvalContext;

import app.database.ProgramHolder;

import app.text.PatternSplitStrategy;

import app.checks.Checks;

public class MultiTypeHolder implements Bindable, ResourceCache, AdEventListener, ResultDispatcher, MessageCallback, JsonRequest, TaskCallback {

    /**
     * Role tag; kinds 2 and 5 are never fixed by a constructor, so a caller must pass them through
     * one of the int-taking constructors.
     */
    public int kind;
    /**
     * First slot of the role's pair; its type depends on kind, for example the query text for kind
     * 0 or the file channel for kind 16.
     */
    public Object primary;
    /**
     * Second slot; for kind 14 it holds the keyset manager, or null when crypto setup failed,
     * which decrypt and getPublicKey check before use.
     */
    public Object secondary;

    /**
     * Cached holder for getInstance; it is replaced, not updated, whenever a different name is
     * asked for.
     */
    public static MultiTypeHolder instance;


    public MultiTypeHolder(String name) {
        // The cast picks the (String, Object[]) overload among the several two-argument String
        // constructors, giving a kind 0 holder with no bind arguments, so bindArgs binds nothing.
        this(name, (Object[])null);
    }

    /**
     * Blocks until this process holds an exclusive lock on the file. Returns null on any failure,
     * after releasing whatever was already acquired. A non-null result must be freed with
     * release.
     */
    public static MultiTypeHolder acquireFileLock(Context context, String pathFromFilesDirToLockFile) {


        // Both start null so the catch block can tell which resources were already opened.
        FileChannel channel = null;

        FileLock lock = null;
        try {
            // The path is resolved under the app's private files directory.
            File lockFile = new File(context.getFilesDir(), pathFromFilesDirToLockFile);
            // Opening in rw mode creates the file when it is absent; a read-only channel could not
            // take the exclusive lock below.
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // Waits while another process holds the lock; inside one JVM, a second overlapping
            // lock throws OverlappingFileLockException, which the catch handles.
            lock = channel.lock();


            // The kind 16 holder keeps the channel and the lock so that release can free both.
            return new MultiTypeHolder(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Error is caught as well, so any failure ends in the null return.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before the channel is closed; cleanup errors are ignored so the
            // method still returns null.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {}

            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {}
            }
            return null;
        }
    }

    public static MultiTypeHolder createSplitter(String value) {

        // The separator is a single dot or hyphen.
        Pattern compile = Pattern.compile("[.-]");

        PatternWrapper separator = new PatternWrapper(compile);
        // Tests the separator against the empty string, because a separator that can match zero
        // characters is rejected; this fixed pattern always needs one character, so the check
        // passes.
        Matcher matcher = compile.matcher("");
        if (!matcher.matches()) {
            // Kind 4 holder whose secondary is the split strategy and whose primary is the
            // character filter.
            return new MultiTypeHolder(new PatternSplitStrategy(separator));
        }
        throw new IllegalArgumentException(TextFormat.format("The pattern may not match the empty string: %s", separator));
    }

    public static MultiTypeHolder getInstance(Context context, String name) {
        // The cached holder is reused only when its name equals the requested one, comparing by
        // reference first and then by equals, so two nulls also match; otherwise a new kind 14
        // holder repeats the crypto setup for that name.
        if (instance == null || !(instance.getName() == name || (instance.getName() != null && instance.getName().equals(name)))) {
            instance = new MultiTypeHolder(context, name, true);
        }
        return instance;
    }

    public static final int evaluateToInt(EvalContext context, Rule rule, Value value) {

        // The rule receives the value as its only argument.
        Value result = rule.apply(context, Collections.singletonList(value));
        // Any non-number result, null included, maps to -1; applyRules treats -1 the same as
        // status 2.
        if (result instanceof NumberValue) {
            return EvalUtils.toInt(result.getNumber());
        }
        return -1;
    }

    public MultiTypeHolder(String appId, String sdkVersion) {
        // Kind 7; checkNotEmpty rejects an empty appId before anything is stored, while sdkVersion
        // is stored with no check.
        this.kind=7;
        Preconditions.checkNotEmpty(appId);
        this.primary = appId;
        this.secondary = sdkVersion;
    }

    public MultiTypeHolder(String key, Map map) {
        this.kind= 13;
        this.primary = key;
        this.secondary = map;
    }

    /**
     * Unlike most pairs, the proxy goes into primary and the service into secondary.
     */
    public MultiTypeHolder(AppMeasurementDynamiteService service, EventListenerProxy proxy) {
        this.kind= 12;
        this.secondary = service;
        this.primary = proxy;

    }

    public MultiTypeHolder(FileChannel channel, FileLock lock) {
        this.kind= 16;
        this.primary = channel;
        this.secondary = lock;
    }

    /**
     * Kind 17; toJson and toString read these two arrays.
     */
    public MultiTypeHolder(JSONArray notificationIds, JSONArray inAppMessageIds) {
        this.kind= 17;
        this.primary = notificationIds;
        this.secondary = inAppMessageIds;
    }



    public MultiTypeHolder(CustomEventAdapter adapter, MediationListener listener) {
        this.kind=3;
        this.primary = adapter;
        this.secondary = listener;
    }


    /**
     * Kind 1 wraps a cache so that put and get report every access to the listener.
     */
    public MultiTypeHolder(ResourceCache cache, CacheListener listener) {
        this.kind=1;
        this.primary = cache;
        this.secondary = listener;
    }

    public MultiTypeHolder(Context context, String name, boolean flag) {
        this.kind=14;
        this.primary = name;
        KeysetManager manager = null;
        try {
            // Registration runs before the builder is configured; an exception from it skips the
            // rest of setup and leaves the manager null.
            CryptoRegistry.register();
            KeysetManagerBuilder builder=new KeysetManagerBuilder();
            // Both the preference location and the master key id embed name, so each name gets its
            // own keyset.
            builder.withSharedPref(context, "GenericIdpKeyset", String.format("com.google.firebase.auth.api.crypto.%s", name));
            builder.withKeyTemplate(KeyTemplates.DEFAULT);
            String format = String.format("android-keystore://firebear_master_key_id.%s", name);
            // The URI is built with this prefix, so for any name the test passes and the builder
            // gets its master key URI.
            if (format.startsWith("android-keystore://")) {
                builder.masterKeyUri = format;
                manager = builder.build();
            } else {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
        } catch (GeneralSecurityException | IOException e) {
            // Setup failures are only logged; secondary then stays null, so decrypt and
            // getPublicKey return null instead of throwing.
            Log.e("FirebearCryptoHelper", "Exception encountered during crypto setup:\n" + e.getMessage());
        }
        this.secondary = manager;

    }

    /**
     * With kind 5, primary is the pref key and secondary the SharedPreferences, using the default
     * prefs when name is null. Any other kind stores the context and name for onMessage.
     */
    public MultiTypeHolder(Context context, String name, int kind) {
        this.kind = kind;
        if (kind != 5) {
            this.secondary = context;
            this.primary = name;
            return;
        }
        this.primary = "GenericIdpKeyset";
        Context applicationContext = context.getApplicationContext();
        this.secondary = name == null ? PreferenceManager.getDefaultSharedPreferences(applicationContext) : applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Kind 6: dispatch reads the holder from secondary, and onMessage forwards to the callback in
     * primary.
     */
    public MultiTypeHolder(TripleHolder holder, MessageCallback callback) {
        this.kind=6;
        this.secondary = holder;
        this.primary = callback;

    }

    public MultiTypeHolder(SplitStrategy strategy) {
        this.kind=4;
        this.secondary = strategy;
        // The filter is one shared instance; only the strategy differs from holder to holder.
        this.primary = CharFilter.INSTANCE;
    }

    /**
     * Kind 0: getName returns the query, and bindArgs binds args at positions 1, 2 and so on.
     */
    public MultiTypeHolder(String query, Object[] args) {
        this.kind=0;
        this.primary = query;
        this.secondary = args;
    }

    /**
     * Kind 15: unregister later removes the pair key from the requests' pending map.
     */
    public MultiTypeHolder(PendingRequests requests, Pair pair) {
        this.kind=15;
        this.primary = requests;
        this.secondary = pair;
    }

    /**
     * Kind 11 fills only secondary; primary stays null, so getName returns null for it.
     */
    public MultiTypeHolder(AnalyticsHost host) {
        this.kind=11;
        this.secondary = host;
    }

    /**
     * Bit 1 gives a fresh primary array and bit 2 a fresh secondary; a clear bit keeps the passed
     * array. A null array is left out of toJson, because org.json drops null values.
     */
    public MultiTypeHolder(JSONArray notificationIds, JSONArray inAppMessageIds, int flags) {
        // With flags 3 both arrays are replaced by empty ones; with flags 1 only notificationIds
        // is, and inAppMessageIds is kept as passed.
        this(
                (flags & 1) != 0 ? new JSONArray() : notificationIds,
                (flags & 2) != 0 ? new JSONArray() : inAppMessageIds);
    }

    /**
     * Builds empty containers for kinds 9, 10 and 17; every other kind, including kinds used by
     * other constructors, gets a concurrent map and a reference queue.
     */
    public MultiTypeHolder(int kind) {

        this.kind = kind;
        switch(this.kind) {
            case 9:
                // Kind 9 maps function names to handlers, with secondary as the fallback for
                // unknown names; the register calls must come after these assignments because
                // register writes into primary.
                this.primary = new HashMap();
                this.secondary = new FallbackHandler();
                register(new ArithmeticFunctions());
                register(new ComparisonFunctions());
                register(new ControlFunctions());
                register(new LogicFunctions());
                register(new MathFunctions());
                register(new ObjectFunctions());
                register(new VariableFunctions());
                break;

            case 10:
                // Kind 10 keeps two rule tables ordered by integer key; applyRules walks the first
                // and then the second in ascending key order.
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;

            case 17:
                this.primary = new JSONArray();
                this.secondary = new JSONArray();
                break;

            default:
                this.primary = new ConcurrentHashMap(16, 0.75f, 10);
                this.secondary = new ReferenceQueue();
                return;
        }
    }


    /**
     * The listener hears about the put before the wrapped cache stores it, so it is told even if
     * the store then throws.
     */
    @Override
    public Resource put(Object obj, Resource resource) {
        ((CacheListener)secondary).onPut(obj);
        return ((ResourceCache)primary).put(obj, resource);
    }

    @Override
    public String getName() {
        return (String)this.primary;
    }

    /**
     * Exactly one of onMiss and onHit fires per lookup, after the wrapped cache answers; a null
     * result counts as a miss.
     */
    @Override
    public Resource get(Object obj) {
        Resource resource = ((ResourceCache)this.primary).get(obj);
        CacheListener listener = (CacheListener)secondary;
        if (resource == null) {
            listener.onMiss(obj);
        } else {
            listener.onHit(obj);
        }
        return resource;
    }

    /**
     * Kind 6: the holder's second and third entries supply the request and the wrapper, and this
     * holder is passed on as the callback.
     */
    @Override
    public void dispatch(Object obj) {
        ResultPayload result = (ResultPayload) obj;
        TripleHolder holder = (TripleHolder)secondary;
        PayloadWrapper.handleCredentialResult((PayloadWrapper) holder.third, result, (RequestPayload) holder.second, this);
    }

    /**
     * Kind 2 passes the stored context and name, together with the message, to device processing;
     * every other kind forwards the message to the callback in primary, as kind 6 sets up.
     */
    @Override
    public void onMessage(String str) {
        switch(this.kind) {
            case 2:
                DeviceUtils.process(
                        (Context) this.secondary,
                        (String) this.primary,
                        str);
                return;
            default:
                MessageCallback callback=(MessageCallback) this.primary;
                callback.onMessage(str);

        }
    }

    /**
     * Produces an object with token and returnSecureToken set to true, and adds tenantId only when
     * secondary is non-null.
     */
    @Override
    public String toJsonBody() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("token", (String) this.primary);
        jobj.put("returnSecureToken", true);
        String tenantId = (String) this.secondary;
        if (tenantId != null) {
            jobj.put("tenantId", tenantId);
        }
        return jobj.toString();
    }

    /**
     * The context is checked first; only function calls are evaluated, and any other value is
     * returned unchanged.
     */
    public Value evaluate(EvalContext context, Value value) {
        EvalUtils.checkContext(context);
        if (value instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) value;
            ArrayList<Value> arguments = call.arguments;
            String str = call.name;
            // Unknown names go to the fallback handler in secondary; register stores names as
            // decimal command codes, so code 7 is found under "7".
            return (((Map) this.primary).containsKey(str)
                    ? (FunctionHandler) ((Map) this.primary).get(str)
                    : (FallbackHandler) this.secondary).evaluate(str, context, arguments);
        }
        return value;
    }

    /**
     * Kind 5: decodes the hex preference value two digits per byte, high digit first; for "a1" the
     * digits 10 and 1 give 10*16+1 = 161, which is stored as byte -95.
     */
    public byte[] readKeyset() {
        try {
            try {
                String hex = ((SharedPreferences) this.secondary).getString((String) this.primary, (String) null);
                // A missing value raises FileNotFoundException; the inner catch does not take it,
                // so it leaves through sneakyThrow unchanged.
                if (hex == null) {
                    throw new FileNotFoundException(String.format("can't read keyset; the pref value %s does not exist", (String) this.primary));
                }
                // An odd length cannot form whole bytes.
                if (hex.length() % 2 != 0) {
                    throw new IllegalArgumentException("Expected a string of even length");
                }
                int length = hex.length() / 2;
                byte[] bArr = new byte[length];
                for (int i = 0; i < length; i++) {
                    int offset = i + i;
                    int digit = Character.digit(hex.charAt(offset), 16);
                    int digit2 = Character.digit(hex.charAt(offset + 1), 16);
                    if (digit == -1 || digit2 == -1) {
                        throw new IllegalArgumentException("input is not hexadecimal");
                    }
                    bArr[i] = (byte) ((digit * 16) + digit2);
                }
                return bArr;
            } catch (ClassCastException | IllegalArgumentException e) {
                throw new CharConversionException(String.format("can't read keyset; the pref value %s is not a valid hex string", (String) this.primary));
            }
        } catch (Throwable thrown) {
            // The outer catch lets checked exceptions leave a method that declares none;
            // sneakyThrow throws before it returns, so this throw only ends the statement under
            // Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 14: decodes the Base64 input, decrypts it with null associated data and reads the
     * plaintext as UTF-8; crypto and encoding failures are logged and give null.
     */
    public String decrypt(String encryptedText) {


        KeysetManager manager = (KeysetManager) this.secondary;
        if (manager == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to decrypt payload");
            return null;
        }
        try {
            // current is read again from secondary; while secondary is unchanged it is the same
            // object as manager, and locking it a second time is allowed because Java monitors are
            // reentrant.
            synchronized (manager) {
                KeysetManager current = (KeysetManager) this.secondary;
                PayloadWrapper handle;
                synchronized (current) {
                    handle = current.keyset.getHandle();
                }
                byte[] aad = null;
                Decrypter decrypter = handle.getPrimitive(Decrypter.class);
                // The input must use the URL-safe alphabet.
                byte[] byteIn=Base64.decode(encryptedText, Base64.URL_SAFE);
                // Base64.decode throws IllegalArgumentException on malformed input, and that type
                // is not among the caught ones, so it propagates.
                return new String(decrypter.decrypt(byteIn, aad), "UTF-8");
            }
        }catch (GeneralSecurityException | UnsupportedEncodingException e) {
            Log.e("FirebearCryptoHelper", "Exception encountered while decrypting bytes:\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Kind 10: runs each rule of the first table against a view of holder and rolls holder.second
     * back when a rule returns 2 or -1; the second table then runs with no rollback. For example,
     * with keys 1 and 3, where rule 3 returns 2, only rule 1's changes remain.
     */
    public void applyRules(EvalContext context, TripleHolder holder) {
        WrappedContext wrapped = new WrappedContext(holder);
        for (Integer next : (Set<Integer>) ((TreeMap) this.primary).keySet()) {
            // A fresh clone is taken before each rule, so a rollback undoes only that rule's
            // changes.
            ScopeState snapshot = ((ScopeState) holder.second).clone();
            int status = evaluateToInt(context, (Rule) ((TreeMap) this.primary).get(next), wrapped);
            if (status == 2 || status == -1) {
                holder.second = snapshot;
            }
        }
        for (Integer next2 : (Set<Integer>) ((TreeMap) this.secondary).keySet()) {
            evaluateToInt(context, (Rule) ((TreeMap) this.secondary).get(next2), wrapped);
        }
    }

    /**
     * Each command code becomes a string key, so a later handler with the same code replaces an
     * earlier one; in kind 9, VariableFunctions wins any clash because it is registered last.
     */
    public void register(FunctionHandler handler) {
        for (Command command : handler.commands) {
            ((Map) this.primary).put(Integer.valueOf(command.code).toString(), handler);
        }
    }

    /**
     * Kind 0: picks the bind call from each argument's runtime type; args {null, 5, "x"} give
     * bindNull(1), bindLong(2, 5) and bindString(3, "x").
     */
    @Override
    public void bindArgs(BindTarget target) {
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            int index = 0;
            for (Object obj : args) {
                // Incremented before use so the first argument binds at index 1.
                index++;
                if (obj == null) {
                    ((ProgramHolder)target).program.bindNull(index);
                } else if (obj instanceof byte[]) {
                    ((ProgramHolder)target).program.bindBlob(index, (byte[])obj);
                } else {
                    // A Float is widened to double and bound through bindDouble.
                    if (obj instanceof Float) {
                        ((ProgramHolder)target).program.bindDouble(index, ((Float)obj).floatValue());
                    } else if (obj instanceof Double) {
                        ((ProgramHolder)target).program.bindDouble(index, ((Double)obj).doubleValue());
                    } else {
                        // Integer types widen to long and booleans become 1 or 0; all of them then
                        // share the one bindLong call after the chain.
                        long longValue;
                        if (obj instanceof Long) {
                            longValue = (Long)obj;
                        } else if (obj instanceof Integer) {
                            longValue = (Integer)obj;
                        } else if (obj instanceof Short) {
                            longValue = (Short)obj;
                        } else if (obj instanceof Byte) {
                            longValue = (Byte)obj;
                        } else if (obj instanceof String) {
                            ((ProgramHolder)target).program.bindString(index, (String)obj);
                            // Strings are bound directly, and continue skips the shared bindLong.
                            continue;
                        } else if (obj instanceof Boolean) {
                            longValue = ((Boolean)obj).booleanValue() ? 1L : 0L;
                        } else {
                            // Any other type, such as a Character, stops binding at that index;
                            // arguments before it stay bound.
                            throw new IllegalArgumentException("Cannot bind " + obj + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                        }
                        ((ProgramHolder)target).program.bindLong(index, longValue);
                    }
                }
            }
        }
    }


    /**
     * Kind 14: writes the public part of the keyset through a wrapper into memory and returns it
     * as URL-safe Base64, or null when setup failed or the write throws.
     */
    public String getPublicKey() {


        if (this.secondary == null) {
            Log.e("FirebearCryptoHelper", "KeysetManager failed to initialize - unable to get Public key");
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        PayloadWrapper writer = new PayloadWrapper(outputStream);

        String publicKey = null;
        try {
            // The same two-level locking as in decrypt guards the read of the keyset handle and
            // the write of its public part.
            synchronized (this.secondary) {
                KeysetManager current = (KeysetManager) this.secondary;
                PayloadWrapper handle;
                synchronized (current) {
                    handle = current.keyset.getHandle();
                }
                handle.getPublicKeyset().writePublic(writer);
            }
            // Encoding happens after the lock is released, once all the bytes are written.
            publicKey = Base64.encodeToString(outputStream.toByteArray(), Base64.URL_SAFE);
        }catch (GeneralSecurityException | IOException e) {
            Log.e("FirebearCryptoHelper", "Exception encountered when attempting to get Public Key:\n" + e.getMessage());
        }
        return publicKey;
    }


    /**
     * Kind 15: removes this holder's key from the pending map under the requests object's lock and
     * returns the result unchanged.
     */
    @Override
    public Object unregister(TaskResult result) {
        PendingRequests requests = (PendingRequests) this.primary;
        Pair key = (Pair) this.secondary;
        synchronized(requests) {
            ((Map)requests.pending).remove(key);
            return result;
        }
    }

    /**
     * Kind 16: releases the lock, then closes its channel; an IOException from either step is
     * logged, not thrown.
     */
    public void release() {
        try {
            ((FileLock)secondary).release();
            ((FileChannel)primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Kind 17: builds an object with the keys notification_ids and in_app_message_ids from the two
     * arrays.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject put = new JSONObject()
                .put("notification_ids", (JSONArray) this.primary)
                .put("in_app_message_ids", (JSONArray) this.secondary);
        Checks.checkNotNullValue(put, "JSONObject()\n           …AM_IDS, inAppMessagesIds)");
        return put;
    }

    /**
     * Only kind 17 lists its fields; with notificationIds ["a"] and an empty second array, the
     * text ends in notificationIds=["a"], inAppMessagesIds=[]}.
     */
    @Override
    public String toString() {
        switch(this.kind) {
            case 17:
                StringBuilder sb = new StringBuilder("OSOutcomeSourceBody{notificationIds=");
                sb.append((JSONArray) this.primary);
                sb.append(", inAppMessagesIds=");
                sb.append((JSONArray) this.secondary);
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }


    /**
     * Kind 4: chooses a split iterator by the strategy's mode and drains it into a list.
     */
    public List<String> split(CharSequence charSequence) {

        // getClass() throws NullPointerException for a null input before any work is done.
        charSequence.getClass();
        PatternSplitStrategy splittingIterator1=(PatternSplitStrategy) this.secondary;
        LazyIterator result=null;
        switch(splittingIterator1.mode){
            // Mode 10 builds a matcher over the input from the strategy's source; other modes hand
            // the strategy itself to the iterator.
            case 10:
                TextMatcher textMatcher = ((MatcherFactory)splittingIterator1.source).matcher(charSequence);

                result = new SplitIterator(this, charSequence, textMatcher);
                break;
            default:
                result = new SplitIterator(splittingIterator1, this, charSequence);
                break;
        }



        ArrayList result2 = new ArrayList<String>();
        while (result.hasNext()) {
            result2.add((String)result.next());
        }
        // The returned list is unmodifiable, so callers must copy it before changing it.
        return Collections.unmodifiableList(result2);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchanged, and the declared
        // RuntimeException result is never produced.
        throw (T) thrown;
    }


}
