/*
 * Wraps one of many unrelated objects in a single class, and the int kind set by the constructor
 * decides how each interface method treats the shared value field. Connection callbacks lock and
 * update a ConnectionManager. Bundle accessors read and write a Bundle, the Task methods complete
 * a Task, and invoke sends call objects to a service. Keyset wrappers (kind 10) check, serialize,
 * encrypt and derive public keysets, and they build primitives from keys through Registry. The
 * static authentication helpers send requests through an ApiBackend held in value, so callers must
 * pass a wrapper built around that backend.
 */
package app.wrapper;

import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.facebook.imagepipeline.producers.ThreadHandoffProducerQueue;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;
import com.onesignal.BundleCompat;
import com.onesignal.OneSignalPrefs;

import app.apiclient.ConnectionListener;
import app.apiclient.ConnectionManager;
import app.apiclient.ConnectionSource;
import app.apiclient.RemoteCall;
import app.crypto.MultiTypeHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;

import app.auth.Credential;

import org.json.JSONObject;

import app.ads.FutureListener;
import app.ads.AdSlotController;
import app.ads.StatusCodes;
import app.ads.CallOptions;
import app.ads.ResultSink;
import app.ads.ToggleListener;

import app.internal.PrefixKey;
import app.internal.TripleHolder;
import app.internal.EciesPrivateKey;
import app.internal.KeysetKey;
import app.internal.ParamsCall;
import app.internal.PrimitiveWrapper;
import app.internal.Keyset;
import app.internal.FailureResult;
import app.internal.PrivateKeyManager;
import app.internal.AltRequestCall;
import app.internal.ArgsCall;
import app.internal.RefreshRequest;
import app.internal.OutputEncoder;
import app.internal.KeysetInfo;
import app.internal.ForwardingCallback;
import app.internal.Registry;
import app.internal.EncryptedKeyset;
import app.internal.AuthRequest;
import app.internal.KeysetUtil;
import app.internal.ResponderCallback;
import app.internal.ResultCallback;
import app.internal.Manager;
import app.internal.CredentialResponse;
import app.internal.ExtensionRegistry;
import app.internal.Aead;
import app.internal.AccountRequest;
import app.internal.ServiceClient;
import app.internal.PrefixFormat;
import app.internal.Completion;
import app.internal.ApiBackend;
import app.internal.PrefixType;
import app.internal.TokenResponse;
import app.internal.KeysetSource;
import app.internal.OptionsRequest;
import app.internal.Validators;
import app.internal.EciesPublicKey;
import app.internal.KeyMaterialType;
import app.internal.KeyData;
import app.internal.MessageBuilder;
import app.internal.KeyStatus;
import app.internal.KeysetWriter;
import app.internal.AccountCall;
import app.internal.PendingRequest;
import app.internal.OptionsCall;
import app.internal.RequestCall;
import app.internal.Entry;
import app.internal.UpdateRequest;
import app.internal.ByteData;
import app.internal.InvalidProtoException;

import app.config.ConfigLoader;
import app.config.ValueLoader;

import app.analytics.LogChannel;
import app.analytics.Reporter;
import app.analytics.Scheduler;
import app.analytics.LogRouter;
import app.analytics.Uploader;

import app.common.AdHolder;
import app.common.PreferencesHolder;
import app.client.ClientCall;
import app.client.ClientImpl;
import app.client.ServiceInterface;
import app.client.TaskCallback;
import tasks.TaskSource;
import app.async.Task;
import app.request.TokenRequest;
import app.callback.AccountCallback;
import app.handler.TokenCallback;
import app.response.RefreshCallback;
import app.connection.ConnectionStatus;
import app.logging.LogFormatter;
import app.collection.SmallMap;
import app.util.Logs;
import app.language.LanguageProvider;
import app.overlay.OverlayHost;

/**
 * Each method casts value to the type it needs without looking at kind, so calling a method on a
 * wrapper of another kind ends in a ClassCastException.
 */
public class PayloadWrapper implements OverlayHost, ThreadHandoffProducerQueue,
		ToggleListener,
		FutureListener, ConnectionListener,
		RemoteCall, KeysetWriter,
		KeysetSource, ValueLoader, Reporter,
		BundleCompat, LanguageProvider
{
	/**
	 * Holds the wrapped object, whose runtime type matches kind; for kind 5 it starts null and
	 * changes only through setValue.
	 */
	public Object value;

	// selects which role this instance plays; set by the constructors
	public int kind ;

	/**
	 * Creates a fresh container for the kinds that own their value: kind 2 gets a Task, 21 a
	 * HashMap, 25 a Bundle and 26 a JSONObject. Kind 5 leaves value null, and any other number
	 * gets an ArrayDeque.
	 */
	public  PayloadWrapper(int kind) {
		this.kind = kind;

		switch (kind) {
			case 2: value = new Task<> (); break;

			case 5: break;

			case 21: value = new HashMap<> (); break;

			case 25: value = new Bundle(); break;

			case 26: value = new JSONObject (); break;
			default: value = new ArrayDeque<> (); break;
		}
	}

	/**
	 * Wraps the keyset without checking its key count; fromKeyset and fromEncryptedKeyset add that
	 * check before calling here.
	 */
	public PayloadWrapper(Keyset keyset)
	{
		kind = 10;
		value = keyset;
	}
	/**
	 * Rejects a keyset with zero keys before wrapping, so a kind 10 wrapper made here holds at
	 * least one key.
	 */
	public static
	final PayloadWrapper fromKeyset(Keyset keyset)
			throws GeneralSecurityException {
		if (keyset.getKeyCount() <= 0) {
			throw new GeneralSecurityException("empty keyset");
		}

		return new PayloadWrapper(keyset);
	}
	public PayloadWrapper(Uploader uploader)
	{
		kind = 24;
		value = uploader;
	}

	public PayloadWrapper(ResultSink sink)
	{
		kind = 6;
		value = sink;
	}

	public PayloadWrapper(OutputStream out)
	{
		kind = 9;
		value = out;
	}

	/**
	 * Only the manager is kept as value; the connection callbacks below lock it and write its
	 * result fields.
	 */
	public PayloadWrapper(ConnectionManager client,
						  ConnectionSource handler)
	{
		kind = 7;
		value = client;
	}

	public PayloadWrapper(Executor executor)
	{
		kind = 3;
		value = executor;
	}

	public PayloadWrapper(Scheduler scheduler)
	{
		kind = 23;
		value = scheduler;
	}

	public PayloadWrapper(AdHolder holder)
	{
		kind = 4;
		value = holder;
	}

	public PayloadWrapper(PreferencesHolder preferences)
	{
		kind = 27;
		value = preferences;
	}

	public PayloadWrapper(ECPublicKey publicKey)
	{
		kind = 12;
		value = publicKey;
	}

	public PayloadWrapper(ClientCall clientCall)
	{
		kind = 8;
		value = clientCall;
	}

	public PayloadWrapper(AccountCall call)
	{
		kind = 14;
		value = call;
	}

	public PayloadWrapper(OptionsCall call)
	{
		kind = 15;
		value = call;
	}

	public PayloadWrapper(RequestCall call)
	{
		kind = 16;
		value = call;
	}

	public PayloadWrapper(ParamsCall call)
	{
		kind = 17;
		value = call;
	}

	public PayloadWrapper(AltRequestCall call)
	{
		kind = 18;
		value = call;
	}

	public PayloadWrapper(ArgsCall call)
	{
		kind = 19;
		value = call;
	}

	public PayloadWrapper(TripleHolder primitiveSet)
	{
		kind = 11;
		value = primitiveSet;
	}

	public PayloadWrapper(ApiBackend backend)
	{
		kind = 13;
		value = backend;
	}

	public PayloadWrapper(ConfigLoader loader)
	{
		kind = 20;
		value = loader;
	}

	public PayloadWrapper(LogRouter router)
	{
		kind = 22;
		value = router;
	}

	/**
	 * Stores the view group's overlay rather than the group itself, so addOverlayView and
	 * removeOverlayView act directly on the overlay.
	 */
	public PayloadWrapper(ViewGroup viewGroup)
	{
		kind = 1;
		value = viewGroup.getOverlay();
	}

	public PayloadWrapper(JSONObject json)
	{
		kind = 26;
		value = json;
	}

	/**
	 * Sends the call to the run method for its kind. Kind 8 treats client as a ClientImpl and the
	 * others treat it as a ServiceClient, and any kind not listed is handled as an ArgsCall.
	 */
	@Override
	public void invoke(Object client, Object source)
	{
		switch (kind)
		{
			case 14: runAccountCall((AccountCall) value, (ServiceClient) client, (TaskSource) source); break;
			case 15: runOptionsCall((OptionsCall) value, (ServiceClient) client, (TaskSource) source); break;
			case 16: runRequestCall((RequestCall) value, (ServiceClient) client, (TaskSource) source); break;
			case 17: runParamsCall((ParamsCall) value, (ServiceClient) client, (TaskSource) source); break;
			case 18: runAltRequestCall((AltRequestCall) value, (ServiceClient) client, (TaskSource) source); break;
			default: runArgsCall((ArgsCall) value, (ServiceClient) client, (TaskSource) source); break;
			case 8: runClientCall((ClientCall) value, (ClientImpl) client, (TaskSource) source); break;

		}
	}

	/**
	 * Records success under the manager's lock and calls ConnectionManager.update while still
	 * holding it, so setState and toggleMode, which take the same lock, cannot interleave with it.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		((ConnectionManager) value).lock.lock();
		try {
			((ConnectionManager) value).result = ConnectionStatus.SUCCESS;
			ConnectionManager.update((ConnectionManager) value);
		} finally {
			((ConnectionManager) value).lock.unlock();
		}
	}

	/**
	 * Follows the same locked pattern as onConnected but stores the given status;
	 * onConnectionFailure comes through here with its result.
	 */
	@Override
	public void setState(ConnectionStatus status) {
		((ConnectionManager) value).lock.lock();
		try {
			((ConnectionManager) value).result   = status;
			ConnectionManager.update((ConnectionManager) value);
		} finally {
			((ConnectionManager) value).lock.unlock();
		}
	}

	/** A suspension of the connection is the toggle of its mode. */
	@Override
	public void onConnectionSuspended(int cause) {
		toggleMode(cause, false);
	}

	/** A failed connection sets its result as the state. */
	@Override
	public void onConnectionFailure(common.ConnectResult result, Api<?> api, boolean autoResolve) {
		setState(result);
	}

	@Override
	public void addOverlayView(View view) {
		((ViewGroupOverlay) value).add(view);
	}

	/**
	 * Hands the runnable straight to the wrapped executor; nothing is queued by this wrapper.
	 */
	@Override
	public void addToQueueOrExecute(Runnable r) {
		((Executor) value).execute(r);
	}

	@Override
	public void remove(Runnable r){

	}

	/**
	 * The Bundle accessors below require a kind 25 wrapper, whose constructor creates an empty
	 * Bundle.
	 */
	@Override
	public void putString(String key, String value) {
		((Bundle) this.value).putString(key, value);
	}

	@Override
	public void putLong(String key, Long value) {
		((Bundle) this.value).putLong(key, value);
	}

	/**
	 * Bundle.getInt returns 0 for a missing key, so a missing key and a stored 0 look the same. getLong
	 * behaves the same with 0L.
	 */
	@Override
	public Integer getInt(String key) {
		return ((Bundle) value).getInt(key);
	}

	@Override
	public Long getLong(String key) {
		return ((Bundle) value).getLong(key);
	}

	/**
	 * Returns bool when the key is absent from the Bundle.
	 */
	@Override
	public boolean getBoolean(String key, boolean bool) {
		return ((Bundle) value).getBoolean(key, bool);
	}

	/**
	 * Kind 10 prints the summary KeysetUtil.getInfo builds for the keyset, and kind 26 prints the
	 * wrapped JSON inside a labelled form. Every other kind falls back to Object.toString.
	 */
	public String toString(){
		switch (kind) {
			case 10: {
				return KeysetUtil.getInfo((Keyset) value).toString();
			}
			case 26:
				return "ImmutableJSONObject{" +
						"jsonObject=" + value +
						'}';
			default: return super.toString();
		}
	}

	@Override
	public String getString(String key) {
		return ((Bundle) value).getString(key);
	}

	@Override
	public boolean containsKey(String key) {
		return ((Bundle) value).containsKey(key);
	}

	/**
	 * Kind 5 stores object as the new value. Every other kind treats value as a ResultSink and
	 * forwards object, cast to ArrayList, as a result, logging a RemoteException rather than
	 * rethrowing it.
	 */
	@Override
	public void setValue(Object object) {
		switch (kind) {
			case 5: value = object; break;
			default:{
				try {
					((ResultSink) value).onResult((ArrayList) object);
				} catch (RemoteException r) {
					Logs.error("", r);
				}
			}

		}

	}

	@Override
	public void removeOverlayView(View view) {
		((ViewGroupOverlay) value).remove(view);
	}

	/**
	 * Completes the task with an error while holding the task's lock. It marks the task complete,
	 * stores the error with errorObserved reset, wakes threads waiting on the lock, then runs the
	 * continuations. Calling it on a completed task throws IllegalStateException and changes
	 * nothing.
	 */
	public void setError(Exception r) {
		Task task = ((Task) value);
		synchronized (task.lock) {
            if (task.complete) {
				throw new IllegalStateException("Cannot set the error on a completed task.");
			}
			task.complete = true;
			task.error = r;
			task.errorObserved = false;
			task.lock.notifyAll();
			task.runContinuations();
        }
	}

	/**
	 * Throws when trySetCancelled reports false, which means the task had already completed.
	 */
	public void cancel(){
		if (!((Task) value).trySetCancelled()) {
			throw new IllegalStateException("Cannot cancel a completed task.");
		}
	}

	/**
	 * Throws when trySetResult reports false, so a second result never replaces the first.
	 */
	public void setResult(Object object){
		if (!((Task) value).trySetResult(object)) {
			throw new IllegalStateException("Cannot set the result of a completed task.");
		}
	}

	/**
	 * Returns value for any kind, not only for Bundle wrappers.
	 */
	@Override
	public Object getBundle() {
		return value;
	}

	/**
	 * Serializes the keyset into the wrapped stream through an encoder whose buffer is the message
	 * size capped at 4096 bytes. For example, a 300-byte keyset uses a 300-byte buffer and a
	 * 10000-byte keyset a 4096-byte one. The stream is closed in finally even when writing throws,
	 * so each stream wrapper is written at most once.
	 */
	@Override
	public void writeKeyset(Keyset keyset) throws IOException {
        try {
			OutputStream out = (OutputStream) value;

            int size = keyset.getSerializedSize();
                int bufferSize = size > 4096 ? 4096 : size;
                OutputEncoder encoder = new OutputEncoder(out, bufferSize);
            keyset.writeTo(encoder);

			// Flushes only when bytes are still waiting in the encoder's buffer.
			if (encoder.position > 0) {
				encoder.flush();
			}
        } finally {
            ((OutputStream) value).close();
        }
	}

	@Override
	public void rejectKeyset(EncryptedKeyset encrypted) {
		throw null;
	}

	/**
	 * Kind 5 returns its stored value. Other kinds query the loader's uri with
	 * ConfigLoader.PROJECTION and copy column 0 as key and column 1 as value into a new map. A
	 * null cursor or zero rows gives the immutable empty map, and the cursor is closed in finally
	 * on every path after it is obtained.
	 */
	@Override
	public Object queryAsMap() {
		switch (kind) {
			case 5: return value;
			default:
				Map<String, String> result;
				Cursor cursorValues = ((ConfigLoader) value).resolver.query(((ConfigLoader) value).uri, ConfigLoader.PROJECTION, null,
						null , null);
				if (cursorValues == null) {
					return Collections.emptyMap() ;
				}
				try {
					int count = cursorValues.getCount();
					if (count == 0) {
						return Collections.emptyMap();
					}
					// small results use the compact map, larger ones a HashMap
					if (count <= 256) {
						result = new SmallMap<>(count);
					} else {
						// With capacity count and load factor 1.0 the table never resizes while
						// filling; for 300 rows the capacity rounds up to 512 and the resize
						// threshold is 512.
						result = new HashMap<>(count, 1.0F);
					}
					// For the HashMap, a key that repeats keeps the value from the later row,
					// since put overwrites.
					while (cursorValues.moveToNext()) {
						result.put(cursorValues.getString(0), cursorValues.getString(1));
					}

					return result;

				} finally {
					cursorValues.close();
				}

		}
	}

	/**
	 * Falls back to "en" when no language has been stored in the preferences.
	 */
	@Override
	public String getLanguage() {
		return OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", "en");
	}

	/**
	 * Ignores pre; it only tells the holder's controller, when one is set, to notify that it
	 * changed.
	 */
	@Override
	public void setEnabled(boolean pre) {
		AdSlotController k = ((AdHolder) value).controller;
		if (k != null) {
			k.notifyChanged();
		}
	}
	/**
	 * Each run method first stores in call.handler a new Manager pairing the call with the task,
	 * then sends the call's request and callback through the client's service.
	 */
	private void runAccountCall(AccountCall call, ServiceClient client, TaskSource task) {
		call.handler = (new Manager(call, task));
		client.getService().sendAccountRequest(new AccountRequest(call.request.account, call.request.tag, call.source.getIdentity()), call.callback);
	}

	/**
	 * Wraps the source's identity together with the request into an OptionsRequest before sending.
	 */
	private void runOptionsCall(OptionsCall call, ServiceClient client, TaskSource task) {
        call.handler =  (new Manager(call, task));

        client.getService().sendOptionsRequest(new OptionsRequest(call.source.getIdentity(), call.request), call.callback);
	}

	/**
	 * Sends the stored request unchanged through sendRequest.
	 */
	private void runRequestCall(RequestCall call, ServiceClient client, TaskSource task) {
		call.handler =  (new Manager(call, task));

		client.getService().sendRequest(call.request, call.callback);
	}

	/**
	 * Sends the stored request through sendParamsRequest.
	 */
	private void runParamsCall(ParamsCall call, ServiceClient client, TaskSource task) {
		call.handler =  (new Manager(call, task));
		client.getService().sendParamsRequest(call.request, call.callback);
	}

	/**
	 * Uses the same sendRequest path as runRequestCall, with this call's request and callback.
	 */
	private void runAltRequestCall(AltRequestCall call, ServiceClient client, TaskSource task) {
		call.handler = (new Manager(call, task));
		client.getService().sendRequest(call.request, call.callback);
	}

	/**
	 * Sends the stored request through sendArgsRequest.
	 */
	private void runArgsCall(ArgsCall call, ServiceClient client, TaskSource task) {
		call.handler = new Manager(call, task);
		client.getService().sendArgsRequest(call.request, call.callback);
	}

	/**
	 * Does not use the call object; it sends a TaskCallback over the task through the client's
	 * ServiceInterface.
	 */
	private void runClientCall(ClientCall client, ClientImpl i, TaskSource task) {
		((ServiceInterface) i.getService()).send(new TaskCallback(task));
	}

    /**
     * Throws NullPointerException for each null argument except the wrapper. It then hands the
     * backend a PendingRequest that bundles the wrapper with all the other arguments, so the
     * wrapper must hold an ApiBackend.
     */
    public static  void submitRequest(final PayloadWrapper payloadWrapper, final ResultCallback responder, TokenResponse gRequest, AuthRequest authRequest, CallOptions options, Completion completion) {


        if (responder == null) {
            throw new NullPointerException("null reference");
        }
        if (gRequest == null) {
            throw new NullPointerException("null reference");
        }
        if (authRequest == null) {
            throw new NullPointerException("null reference");
        }
        if (options == null) {
            throw new NullPointerException("null reference");
        }
        if (completion == null) {
            throw new NullPointerException("null reference");
        }
        ((ApiBackend) payloadWrapper.value).send(options, new PendingRequest(payloadWrapper, options, authRequest, responder, gRequest, completion));
    }

    /**
     * Continues sign-in with a Bearer token built from the response when it neither needs
     * confirmation nor carries a non-empty error message. Otherwise it sends a FailureResult with
     * the credential, provider id and raw user info to the responder, and no token lookup happens.
     */
    public static void handleCredentialResult(final PayloadWrapper payloadWrapper, CredentialResponse credentialResult,
                                     final ResultCallback responder, final Completion mLastPageCompleteListener) {
        boolean hasMfaError = credentialResult.needsConfirmation || !TextUtils.isEmpty(credentialResult.errorMessage);

        if (!hasMfaError) {
            // expiresIn is boxed as a Long. The email, local id and new-user flag go into
            // sendRequest's operation, signInPath and providerData slots, in that order.
            payloadWrapper.sendRequest(new TokenResponse(credentialResult.refreshToken, credentialResult.accessToken, Long.valueOf(credentialResult.expiresIn), "Bearer"), credentialResult.email, credentialResult.localId, credentialResult.isNewUser,
                    credentialResult.getCredential(), responder, mLastPageCompleteListener);
            return;
        }

        final Credential operation = credentialResult.getCredential();
        final String providerId = credentialResult.providerId;
        final String rawUserInfo = credentialResult.rawUserInfo;

        Status status;
        // 17012 when the credential needs confirmation, else a status mapped from the error message
        if (credentialResult.needsConfirmation) {
            status = new Status(17012);
        } else {
            status = StatusCodes.fromError(credentialResult.errorMessage);
        }

        FailureResult response = new FailureResult(status, operation, providerId, rawUserInfo);
        try {
            // A RemoteException from sending the failure is logged with the responder's formatter
            // and tag instead of propagating to the caller.
            responder.callbacks.sendFailure(response);
        } catch (RemoteException e) {
            LogFormatter logger =  responder.logger;
            Object[] args1 = new Object[0];
            String logMessage1 = logger.format("RemoteException when sending failure result with credential", args1);
            Log.e(logger.tag, logMessage1, e);
        }
    }

    /**
     * Only responder is null-checked here. The lookup is keyed by the access token, with the same
     * 5 that sendRequest uses, and an AccountCallback carries the wrapper, completion, responder,
     * request and options.
     */
    public static void requestUserInfo(final PayloadWrapper payloadWrapper, final ResultCallback responder, final TokenResponse request, CallOptions options, Completion completion) {
        if (responder == null) {
            throw new NullPointerException("null reference");
        }

        ((ApiBackend) payloadWrapper.value).lookup(new TokenRequest(request.accessToken, 5), new AccountCallback(payloadWrapper ,completion,  responder,  request,  options ));
    }

    /**
     * Passes null for operation and profile, puts tenantId in the signInPath slot and isAnon in
     * providerData, so sendRequest's null checks still apply to request, completion and responder.
     */
    public static void sendRequestForTenant(PayloadWrapper payloadWrapper, TokenResponse request, String tenantId, Boolean isAnon, ResultCallback responder, Completion completion) {
        payloadWrapper.sendRequest(request, null, tenantId, isAnon, null, responder, completion);
    }

	/**
	 * Requires a non-empty string, parses it into a TokenResponse and completes at once when the
	 * token is valid. An invalid token is refreshed with its own refresh token, and
	 * RefreshCallback receives the same completion.
	 */
	public void parseResponse(String string, Completion<TokenResponse> completion) {
		Preconditions.checkNotEmpty(string);

		TokenResponse parsedResponse = TokenResponse.parse(string);

		if (parsedResponse.isValid()) {
			completion.onSuccess(parsedResponse);
			return;
		}
		// the stored token is no longer valid: refresh it
		RefreshRequest commit = new RefreshRequest(parsedResponse.refreshToken);

		((ApiBackend) value).refresh(commit, new RefreshCallback(completion));
	}

	/**
	 * Rejects a null request or responder. Results come back through a ForwardingCallback bound to
	 * this wrapper and the responder with code 1.
	 */
	public void enqueueUpdate(final UpdateRequest request, final ResultCallback responder) {

		if (request == null) {
			throw new NullPointerException("null reference");
		}
		if (responder == null) {
			throw new NullPointerException("null reference");
		}

		((ApiBackend) value).update(request, (Completion) new ForwardingCallback(this, responder, 1));
	}

	/**
	 * Refuses to write when any key holds unknown, symmetric or private key material, and the
	 * message names the first such type and its type URL. Only after every key passes is the
	 * keyset written. writer is cast to PayloadWrapper, so it must be a kind 9 wrapper around an
	 * OutputStream.
	 */
	public void writePublic(KeysetWriter writer) throws IOException, GeneralSecurityException {
		for (KeysetKey key : ((Keyset) value).getKeyList()) {
			if (key.getKeyData().getKeyMaterialType() == KeyMaterialType.UNKNOWN_KEYMATERIAL
					|| key.getKeyData().getKeyMaterialType() == KeyMaterialType.SYMMETRIC
					|| key.getKeyData().getKeyMaterialType() == KeyMaterialType.ASYMMETRIC_PRIVATE) {
				throw new GeneralSecurityException(String.format("keyset contains key material of type %s for type url %s",
						key.getKeyData().getKeyMaterialType().name(), key.getKeyData().getTypeUrl()));
			}
		}
		Keyset keyset = (Keyset) value;
		((PayloadWrapper) writer).writeKeyset(keyset);
	}
	/**
	 * Checks request, completion and responder for null, then looks up the access token through
	 * the backend. TokenCallback receives every argument, so a null operation, signInPath,
	 * providerData or profile reaches it as given.
	 */
	public void sendRequest(
            final TokenResponse request,
            final String operation,
            final String signInPath,
            final Boolean providerData,
            final Credential profile,
            final ResultCallback responder,
            final Completion completion) {

		if (request == null) {
			throw new NullPointerException("null reference");
		}
		if (completion == null) {
			throw new NullPointerException("null reference");
		}
		if (responder == null) {
			throw new NullPointerException("null reference");
		}

		TokenRequest commit = new TokenRequest(request.accessToken, 5);

        ((ApiBackend) value).lookup(commit, new TokenCallback( completion , signInPath ,  operation  , providerData ,  profile ,  responder ,  request) );
    }

	/**
	 * Rejects a null request or responder, then asks the backend to remove the pending request,
	 * with results sent to a ResponderCallback on code 3.
	 */
	public void enqueueRemoval(final PendingRequest request, final ResultCallback responder) {
		if (request == null) {
			throw new NullPointerException("null reference");
		}
		if (responder == null) {
			throw new NullPointerException("null reference");
		}
		((ApiBackend) value).remove(request, (Completion) new ResponderCallback(responder, 3));
	}

	/**
	 * Picks a log channel by event index, and any index other than 1, 2, 4 or 5 goes to
	 * otherEvent. For indexes 2 and 5, incoming traffic wins first and connectivity then picks
	 * connected over offline; index 5 with no traffic but connectivity uses event5Connected. Up to
	 * three params are passed along, and any larger count logs only the address.
	 */
	public void logEvent(int eventIndex, String address,  List<String> params, boolean hasIncomingTraffic, boolean hasNetworkConnectivity) {
		LogChannel eventObject ;
		switch (eventIndex) {
			case 1: eventObject = ((LogRouter) value).service.getLogger().event1;
				break;

			case 2: eventObject = !hasIncomingTraffic ? hasNetworkConnectivity ? ((LogRouter) value).service.getLogger().event2Connected
						: ((LogRouter) value).service.getLogger().event2Offline
						: ((LogRouter) value).service.getLogger().event2Traffic;
				break;

			case 4: eventObject = ((LogRouter) value).service.getLogger().event4; break;

			case 5: eventObject = !hasIncomingTraffic ? hasNetworkConnectivity ? ((LogRouter) value).service.getLogger().event5Connected
						: ((LogRouter) value).service.getLogger().event5Offline
						: ((LogRouter) value).service.getLogger().event5Traffic;
				break;
			default: eventObject = ((LogRouter) value).service.getLogger().otherEvent;
		}
					LogChannel  eventObject2 = eventObject;
							switch (params.size()) {
								case 0: eventObject2.log(address); break;
								case 1: eventObject2.log(address, params.get(0)); break;
								case 2: eventObject2.log(address, params.get(0), params.get(1)); break;
								case 3: eventObject2.log(address, params.get(0), params.get(1), params.get(2)); break;
								default: eventObject2.log(address); break;
							}

		return;
	}

	/**
	 * Builds a new kind 10 wrapper holding the public counterpart of each key, and fails on the
	 * first key that is not private material. A key's manager must be a PrivateKeyManager. Its
	 * data is parsed as an ECIES private key and checked, and the derived public key is stored as
	 * ASYMMETRIC_PUBLIC key data. The other fields are copied from the original key through
	 * mergeFrom.
	 */
	public PayloadWrapper getPublicKeyset() throws GeneralSecurityException {
		if ((Keyset) value == null) {
			throw new GeneralSecurityException("cleartext keyset is not available");
		}
		MessageBuilder publicKeyset = Keyset.newBuilder();

		for (KeysetKey key : ((Keyset) value).getKeyList()) {
			KeyData keyData = key.getKeyData();
			if (keyData.getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PRIVATE) {
				throw new GeneralSecurityException("The keyset contains a non-private key");
			}
			String typeUrl = keyData.getTypeUrl();
			ByteData privateKeyData = keyData.getValue();

			Manager manager = Registry.getKeyManager(typeUrl, null);

			if (!(manager instanceof PrivateKeyManager)) {
				throw new GeneralSecurityException("manager for key type " + typeUrl + " is not a PrivateKeyManager");
			} else {

				PrivateKeyManager pubKeyMgr = (PrivateKeyManager) manager;
				KeyData publicKeyData;
				try {
					EciesPrivateKey eciesPrivateKey = EciesPrivateKey.parseFrom(privateKeyData, ExtensionRegistry.empty());

					Validators.validatePrivateKey(eciesPrivateKey);

					EciesPublicKey eciesPublicKey = eciesPrivateKey.getPublicKey();
					pubKeyMgr.publicKeyManager.validateKey(eciesPublicKey);
					MessageBuilder publicKeyDataBuilder = KeyData.newBuilder();
					// Every setter call on a builder in this class comes after this check, which
					// calls copyOnWrite and clears isBuilt once the builder has already produced a
					// message.
					if (publicKeyDataBuilder.isBuilt) {
						publicKeyDataBuilder.copyOnWrite();
						publicKeyDataBuilder.isBuilt = false;
					}
					String publicTypeUrl = "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey";
					KeyData.setTypeUrl((KeyData) publicKeyDataBuilder.instance, publicTypeUrl);
					ByteData serializedKey = eciesPublicKey.toByteString();
					if (publicKeyDataBuilder.isBuilt) {
						publicKeyDataBuilder.copyOnWrite();
						publicKeyDataBuilder.isBuilt = false;
					}
					KeyData.setValue((KeyData) publicKeyDataBuilder.instance, serializedKey);
					KeyMaterialType keyMaterialType = KeyMaterialType.ASYMMETRIC_PUBLIC;
					if (publicKeyDataBuilder.isBuilt) {
						publicKeyDataBuilder.copyOnWrite();
						publicKeyDataBuilder.isBuilt = false;
					}
					KeyData.setKeyMaterialType((KeyData) publicKeyDataBuilder.instance, keyMaterialType);
					publicKeyData = (KeyData) publicKeyDataBuilder.build();
				} catch (InvalidProtoException e) {
					throw new GeneralSecurityException("expected serialized proto of type ", e);
				}
				Registry.getPrimitive(publicKeyData.getTypeUrl(),
						publicKeyData.getValue(), null);

				MessageBuilder newKeyBuilder = KeysetKey.newBuilder();
				newKeyBuilder.mergeFrom(key);
				if (newKeyBuilder.isBuilt) {
					newKeyBuilder.copyOnWrite();
					newKeyBuilder.isBuilt = false;
				}
				KeysetKey.setKeyData((KeysetKey) newKeyBuilder.instance, publicKeyData);
				KeysetKey newKey = (KeysetKey) newKeyBuilder.build();
				if (publicKeyset.isBuilt) {
					publicKeyset.copyOnWrite();
					publicKeyset.isBuilt = false;
				}
				Keyset.addKey((Keyset) publicKeyset.instance, newKey);
			}
		}
		// The public keyset keeps the original primary key id, which still names a key because
		// every new key was merged from an original with the same id.
		int s = ((Keyset)value).getPrimaryKeyId();
		if (publicKeyset.isBuilt) {
			publicKeyset.copyOnWrite();
			publicKeyset.isBuilt = false;
		}
		Keyset.setPrimaryKeyId((Keyset) publicKeyset.instance, s);
		return new PayloadWrapper(((Keyset)publicKeyset.build()));
	}

	/**
	 * Alternates while holding the manager's lock. A call with no suspension pending marks one
	 * pending and tells the client with the mode. The next call clears the flag, forwards mode and
	 * hint to the callbacks and resets both stored results to null.
	 */
	@Override
	public void toggleMode(int gestureNavMode, boolean showHint) {
		((ConnectionManager) value).lock.lock();
		try {
			if (((ConnectionManager) value).pendingSuspension) {
				((ConnectionManager) value).pendingSuspension = false;
				ConnectionManager  userInteractionHandler = ((ConnectionManager) value);
				userInteractionHandler.callbacks.toggleMode(gestureNavMode, showHint);
				userInteractionHandler.result = null;
				userInteractionHandler.secondaryResult = null;
			} else {
                ((ConnectionManager) value).pendingSuspension = true;
                ((ConnectionManager) value).client.onSuspended(gestureNavMode);
			}
		} finally {
			((ConnectionManager) value).lock.unlock();
		}
	}

	/**
	 * Sends the throwable's message to the ResultSink with an "Internal error: " prefix and logs a
	 * RemoteException from that send.
	 */
	@Override
	public void reportError(Throwable r) {
		try {
			((ResultSink) value).onError("Internal error: " + r.getMessage());
		} catch (RemoteException e) {
			Logs.error("", e);
		}
	}

    /**
     * Looks up the wrapper registered for classObject and checks the enabled keys. It then files
     * each enabled key's primitive into a TripleHolder under its output prefix, marks the primary
     * entry, and returns what the wrapper makes of that set. A missing wrapper fails before any
     * key is read.
     */
    public <P> P getPrimitive(Class<P> classObject) throws GeneralSecurityException
    {
    KeyStatus ENABLED = KeyStatus.ENABLED;

		Class<?> expectedWrapperClass;
    PrimitiveWrapper wrapper = (PrimitiveWrapper) ((ConcurrentHashMap) Registry.primitiveWrappers).get(classObject);
        if (wrapper == null) {
		expectedWrapperClass = null;
    } else {
		expectedWrapperClass = wrapper.getPrimitiveClass();
    }

        if (expectedWrapperClass == null) {
		throw new GeneralSecurityException("No wrapper found for " + classObject.getName());
    }


    Keyset keyset  = ((Keyset) value);

    int count = 0;
    int primaryKeyId = keyset.getPrimaryKeyId();
    boolean containsPrimary = false;
    boolean containsValidPublicKeyForPrimary = true;
        // Only ENABLED keys are checked and counted; keys with any other status are skipped, so a
        // key with unknown status never reaches the check below.
        for (KeysetKey key : keyset.getKeyList()) {
        if (key.getStatus() == ENABLED) {
            if (!key.hasKeyData())
                throw new GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()));
            if (key.getOutputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()));
            }
            if (key.getStatus() == KeyStatus.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()));
            }
            if (key.getKeyId() == primaryKeyId) {
                if (containsPrimary) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                } else {
                    containsPrimary = true;
                }
            }
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                containsValidPublicKeyForPrimary = false;
            }
            ++count;
        }
    }
    if (count == 0) {
        throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
    }
        // Passes when the primary id belongs to an enabled key, or when every enabled key is
        // public material even without a primary.
        if (!containsPrimary && !containsValidPublicKeyForPrimary) {
        throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
    }
    TripleHolder primitiveSet = new TripleHolder(expectedWrapperClass);
        for (KeysetKey key : ((Keyset) value).getKeyList()) {
        if (key.getStatus() == ENABLED) {

            KeyData pub = key.getKeyData();
            P primitive = (P) Registry.getPrimitive(pub.getTypeUrl(), pub.getValue(), expectedWrapperClass);

                if (key.getStatus() != ENABLED) {
                throw new GeneralSecurityException("only ENABLED key is allowed");
            }

                Entry<P> entry = null;
                byte[] prefix;
                // The prefix depends on the prefix type's ordinal. Ordinal 3 gives the empty
                // prefix, 2 and 4 give a 0 byte and then the key id in big-endian order, and 1
                // gives a 1 byte and then the id. For key id 258 with ordinal 1 the prefix is the
                // bytes 01 00 00 01 02.
                switch (key.getOutputPrefixType().ordinal()) {
                case 3:
		       prefix = PrefixFormat.EMPTY_PREFIX;
		break;
                case 2:
                case 4:
		       prefix = ByteBuffer.allocate(5).put((byte) 0)
                .putInt(key.getKeyId())
			.array();
		break;
                case 1:
		       prefix = ByteBuffer.allocate(5).put((byte) 1)
                .putInt(key.getKeyId())
			.array();
		break;
                default:
			throw new GeneralSecurityException("unknown output prefix type");
            }
		 entry = new Entry<P>(primitive, prefix, 
	key.getStatus(),
		 key.getOutputPrefixType());

            // Add the entry to the main primitive set
            ArrayList<Entry<P>> primitiveSetEntries = new ArrayList<Entry<P>>();
            primitiveSetEntries.add(entry);
                byte[] identifier = entry.identifier == null ? null
                        : Arrays.copyOf(entry.identifier, entry.identifier.length);
            PrefixKey    keyId = new PrefixKey(identifier);
		 // put replaces any list already filed under the same prefix, so when one existed the old
		 // entries plus this one are put again. Keys that share a prefix, such as all empty-prefix
		 // keys, end up in one list in key order.
		 List previous = (List) ((ConcurrentMap) primitiveSet.first).put(keyId,
                         Collections.unmodifiableList(primitiveSetEntries));
                if (previous != null) {
                    ArrayList<Entry> upgradedPrimitiveSetEntries = new ArrayList<Entry>();
                    upgradedPrimitiveSetEntries.addAll(previous);
                    upgradedPrimitiveSetEntries.add(entry);
                    ((ConcurrentMap) primitiveSet.first).put(keyId,
			Collections.unmodifiableList(upgradedPrimitiveSetEntries));
                }

                // If the current key is primary, update the primary key entry
                if (key.getKeyId() == primaryKeyId) {
                    if (entry.status != ENABLED) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
          byte[] id = entry.identifier == null ? null
                        : Arrays.copyOf(entry.identifier, entry.identifier.length);
                    if (primitiveSet.getEntries(id).isEmpty()) {
                        throw new IllegalArgumentException(
                                "the primary entry cannot be set to an entry which is not held"
                                        + " by this primitive set");
                    }
                    primitiveSet.second = entry;
                }
            }
        }

        // Now, primitiveSet holds the entries of all enabled keys,
        // with: 1. correctly set primary primitive

        // Wrap primitiveSet up using the PrimitiveWrapper.
        PrimitiveWrapper primitiveWrapper = (PrimitiveWrapper) ((ConcurrentHashMap) Registry.primitiveWrappers).get(classObject);
        if (primitiveWrapper == null) {
		throw new GeneralSecurityException("No primitiveWrapper found for " + ((Class<?>) primitiveSet.third).getName());
        }
        if (!primitiveWrapper.getPrimitiveClass().equals((Class) primitiveSet.third)) {
            String classNameForKeys =  String.valueOf(primitiveWrapper.getPrimitiveClass());
			 String classNameForPrimitiveSet = String.valueOf((Class<?>) primitiveSet.third);
		throw new GeneralSecurityException("Wrong input primitive class, expected "
                + classNameForKeys + ", got " + classNameForPrimitiveSet);
        }
		return (P) primitiveWrapper.wrap(primitiveSet);
	}

	/**
	 * Encrypts the serialized keyset with empty associated data, then decrypts and reparses the
	 * ciphertext and requires it to equal the original before anything is written. An Aead that
	 * does not round-trip therefore fails with GeneralSecurityException. The message passed to
	 * writer.rejectKeyset holds the ciphertext and the info summary KeysetUtil builds for the
	 * keyset.
	 */
	public void writeEncrypted(KeysetWriter writer, Aead aead) throws IOException, GeneralSecurityException {
		Keyset keyset = (Keyset) value;
		byte[] encryptedKeyset = aead.encrypt(keyset.toByteArray(), new byte[0]);
		try {
			if (!Keyset.parseFrom(aead.decrypt(encryptedKeyset, new byte[0]), ExtensionRegistry.empty()).
					equals(keyset))
			{
			throw new GeneralSecurityException("cannot encrypt keyset");
			}
		} catch (InvalidProtoException e) {
			throw (new GeneralSecurityException("invalid keyset, corrupted key material"));
		}

		// Write the encrypted keyset.
		MessageBuilder ks = EncryptedKeyset.newBuilder();
		ByteData 	newKeyset = ByteData.copyFrom(encryptedKeyset);
		if (ks.isBuilt) {
			ks.copyOnWrite();
			ks.isBuilt = false;
		}
		EncryptedKeyset.setEncryptedKeyset((EncryptedKeyset) ks.instance, newKeyset);

		KeysetInfo info = KeysetUtil.getInfo(keyset);
		if (ks.isBuilt) {
			ks.copyOnWrite();
			ks.isBuilt = false;
		}
		EncryptedKeyset.setKeysetInfo((EncryptedKeyset) ks.instance, info);

		writer.rejectKeyset((EncryptedKeyset) ks.build());
	}

    /**
     * Reads an EncryptedKeyset from the holder and rejects empty ciphertext before decrypting. It
     * decrypts with empty associated data and parses the result, then rejects a keyset with no
     * keys. A parse failure of the decrypted bytes becomes a GeneralSecurityException about
     * corrupted key material.
     */
    public static final PayloadWrapper fromEncryptedKeyset(MultiTypeHolder holder, Aead a)
            throws GeneralSecurityException {
        EncryptedKeyset encryptedKeyset =  EncryptedKeyset.parseFrom(holder.readKeyset(), ExtensionRegistry.empty());
        if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
         throw new GeneralSecurityException("empty keyset");
        }

        byte[] decrypted;
        Keyset keyset;
        try {
		decrypted = a.decrypt(encryptedKeyset.getEncryptedKeyset().toByteArray(), new byte[0]);
		keyset = Keyset.parseFrom(decrypted, ExtensionRegistry.empty());
		if (keyset.getKeyCount() <= 0) {
			throw new GeneralSecurityException("empty keyset");
		}
       } catch (InvalidProtoException e) {
		throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new PayloadWrapper(keyset);
    }

}
