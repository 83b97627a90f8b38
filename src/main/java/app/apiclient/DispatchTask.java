/*
 * Packs one of many small deferred actions into a single Runnable, so callers can post them to an
 * executor or a handler. Each constructor fixes a kind code and stores two operands, and run()
 * switches on that code, casts the operands back and performs the matching action. The actions
 * range from updating a media period's timeline and reporting codec metadata, through scanning
 * view content for an ad request and building a JavaScript engine, to setting up mediation
 * adapters and registering signal listeners. Because the operands are stored as Object, run()
 * relies on each constructor having put the expected types into first and second. A mismatch shows
 * up only as a ClassCastException when the task runs.
 */
package app.apiclient;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.MediaPeriod;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONObject;

import app.ads.ActiveViewNotifier;
import app.ads.AdConfigKeys;
import app.ads.AdEventSink;
import app.ads.AdFetchRegistry;
import app.ads.AdLoadRequest;
import app.ads.AdLogger;
import app.ads.AdMetadataHolder;
import app.ads.AdOverlayHolder;
import app.ads.AdPayload;
import app.ads.AdPresenter;
import app.ads.AdRequestMetadata;
import app.ads.AdResponse2;
import app.ads.AdSession;
import app.ads.AdSlotController;
import app.ads.AdSlotHolder;
import app.ads.AdUnitId;
import app.ads.AdUnitInfo;
import app.ads.AdWebViewClient;
import app.ads.AdWebViewHandle;
import app.ads.AdWebViewHolder;
import app.ads.AdapterException;
import app.ads.AdapterResponse;
import app.ads.AsyncResult;
import app.ads.BlankSignalTask;
import app.ads.ErrorHandler;
import app.ads.ErrorReporter;
import app.ads.EventEmitter;
import app.ads.EventSink;
import app.ads.ExceptionReporterFactory;
import app.ads.FixedTimeline;
import app.ads.GmsgHandler;
import app.ads.JsBridgeListener;
import app.ads.JsEngine;
import app.ads.JsInjector;
import app.ads.JsLoader;
import app.ads.LoadListener;
import app.ads.LoadTask;
import app.ads.MediaInfo;
import app.ads.MediationAdapter;
import app.ads.MediationConfig;
import app.ads.MetaHolder;
import app.ads.Playlist;
import app.ads.ProxyHolder;
import app.ads.ReloadTask;
import app.ads.RemoteAdService;
import app.ads.RemoteRequest;
import app.ads.RequestHolder;
import app.ads.RequestResult;
import app.ads.ResponseSink;
import app.ads.ResultCallback;
import app.ads.ResultDispatcher;
import app.ads.ResultHolder;
import app.ads.RewardedAdapterInitializer;
import app.ads.RewardedVideoListener;
import app.ads.SettingsRegistry;
import app.ads.SignalAggregator;
import app.ads.SignalListener;
import app.ads.SignalManager;
import app.ads.SignalStore;
import app.ads.SignalWrapper;
import app.ads.UpdateRequest;
import app.ads.VideoFormat;
import app.ads.VideoPlayerAdapter;
import app.ads.ViewHolder;
import app.ads.ViewHolderState;
import app.ads.ViewProvider;
import app.ads.WebViewAdRenderer;
import app.ads.WebViewLoadListener;
import app.ads.WebViewParams;
import app.ads.WebViewProvider;
import app.callback.ValueReceiver;
import app.client.AdController;
import app.client.ServiceRegistry;
import app.content.AdItem;
import app.convert.Converters;
import app.logging.AdLog;
import app.marker.OverloadMarker;
import app.model.RequestData;
import app.overlay.OverlayLauncher;
import app.remote.ObjectWrapper;
import app.util.MainThread;
import app.util.SettingsHolder;
import app.wrapper.PayloadWrapper;

/**
 * The three final fields are the task's only state, and run() never changes them, so running the
 * same instance twice repeats its side effects.
 */
public final class DispatchTask implements Runnable {
    // Selects the action run() performs; first and second hold its operands.
    public final int kind;
    /**
     * For most kinds, first holds the object that acts and second holds its argument. Kinds 5, 6,
     * 7, 8, 12 and 13 reverse this and put the data in first and the owner in second, so the casts
     * in run() must follow each constructor, not a shared rule.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 1: run() rebuilds the period's timeline and duration from the snapshot, then prepares
     * the period unless it has been released.
     */
    public DispatchTask(MediaPeriod period, Playlist snapshot) {
        this.kind = 1;
        this.first = period;
        this.second = snapshot;
    }

    /**
     * Kind 5 stores the audio info in first and the holder in second, the reverse of kinds 2 to 4,
     * which take a ResultHolder first.
     */
    public DispatchTask(ResultHolder holder, MediaInfo audioInfo) {
        this.kind = 5;
        this.first = audioInfo;
        this.second = holder;
    }

    /**
     * The marker only tells this overload apart from the kind 5 constructor with the same first
     * two parameter types. It is not stored, so it has no effect on run().
     */
    public DispatchTask(ResultHolder holder, MediaInfo videoInfo, OverloadMarker marker) {
        this.kind = 7;
        this.first = videoInfo;
        this.second = holder;
    }

    /**
     * Kind 6 reports a load failure to the session that owns the request holder.
     */
    public DispatchTask(RequestHolder requestHolder, IOException iOException) {
        this.kind = 6;
        this.first = iOException;
        this.second = requestHolder;
    }

    /**
     * Kind 13 stores the parcel in first. run() reads the Context from field a of the zzbxt kept
     * in second.
     */
    public DispatchTask(zzbxt overlayRequest, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.kind = 13;
        this.first = adOverlayInfoParcel;
        this.second = overlayRequest;
    }

    /**
     * Kind 8 scans the given view's content for the load request and may record the result in the
     * request's registry.
     */
    public DispatchTask(AdLoadRequest adLoadRequest, View view) {
        this.kind = 8;
        this.first = view;
        this.second = adLoadRequest;
    }

    @Override
    public final void run() {
        // Constructors produce every value from 1 to 29 exactly once, and 29 is handled by the
        // default branch.
        switch (this.kind) {
            case 1:
                MediaPeriod period = (MediaPeriod) this.first;
                Playlist snapshot = (Playlist) this.second;
                // -9223372036854775807L marks an unknown time
                period.timeline = period.clippingSource == null ? snapshot : new FixedTimeline(-9223372036854775807L, 0L);
                period.duration = snapshot.getDuration();
                // Live needs both conditions. For example, lengthLimit -1 with an unknown snapshot
                // duration gives live true and state 7. A lengthLimit of 5000, or a known
                // duration, gives live false and state 1. The sentinel equals Long.MIN_VALUE + 1.
                period.live = period.lengthLimit == -1 && snapshot.getDuration() == -9223372036854775807L;
                period.state = period.live ? 7 : 1;
                // The listener hears the new duration, seekability and live flag even when the
                // period has already been released. Only the prepare() call below is skipped for
                // released periods.
                period.listener.onDurationChanged(period.duration, snapshot.isSeekable(), period.live);
                if (!period.released) {
                    period.prepare();
                    return;
                }
                return;
            case 2:
                // Kinds 2, 3 and 4 forward the operand to the holder's listener, which must be a
                // ResultCallback, or the cast throws before any callback runs.
                final ResultHolder holder = (ResultHolder) this.first;
                final RequestResult result = (RequestResult) this.second;
                final ResultCallback callback = (ResultCallback) holder.listener;
                callback.onResult(result);
                return;
            case 3:
                ResultHolder holder2 = (ResultHolder) this.first;
                final String message = (String) this.second;
                final ResultCallback callback2 = (ResultCallback) holder2.listener;
                callback2.onMessage(message);
                return;
            case 4:
                ResultHolder holder3 = (ResultHolder) this.first;
                final Exception exception = (Exception) this.second;
                final ResultCallback callback3 = (ResultCallback) holder3.listener;
                callback3.onError(exception);
                return;
            case 5:
                // The holder's listener is cast first to AdMetadataHolder and then to AdSession,
                // so it must be both for this kind to run.
                AdMetadataHolder metadataHolder = (AdMetadataHolder) ((ResultHolder) this.second).listener;
                MediaInfo audioInfo = (MediaInfo) this.first;
                EventSink eventSink = (AdEventSink) ((AdSession) metadataHolder).listenerRef.get();
                // An event is sent only when all three hold: the settings flag is on, the
                // session's listener reference still yields a sink, and audio info was supplied.
                // The settings lookup must return a Boolean, because a null would throw on
                // unboxing.
                if (((Boolean) SettingsRegistry.instance.settings.get(AdConfigKeys.METADATA_EVENTS_ENABLED)).booleanValue() && eventSink != null && audioInfo != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("audioMime", audioInfo.mimeType);
                    hashMap.put("audioSampleMime", audioInfo.sampleMimeType);
                    hashMap.put("audioCodec", audioInfo.codecs);
                    // The map holds only the three audio fields, passed through as they are, so
                    // any of them may be null.
                    eventSink.sendEvent("onMetadataEvent", hashMap);
                    return;
                }
                return;
            case 6:
                RequestHolder requestHolder = (RequestHolder) this.second;
                IOException loadException = (IOException) this.first;
                AdSession session = (AdSession) requestHolder.owner;
                LoadListener loadListener = session.loadListener;
                // Without a load listener on the session, the exception is dropped silently.
                if (loadListener != null) {
                    // The player config chooses the channel. When reportExceptions is set, the
                    // exception goes to onException. Otherwise it goes to onError. The event name
                    // differs in each case.
                    if (session.playerConfig.reportExceptions) {
                        loadListener.onException("onLoadException", loadException);
                    } else {
                        loadListener.onError("onLoadError", loadException);
                    }
                }
                return;
            case 7:
                // The same double cast as kind 5 applies here. The listener must be a VideoFormat
                // and an AdSession at once.
                VideoFormat videoFormat = (VideoFormat) ((ResultHolder) this.second).listener;
                MediaInfo videoInfo = (MediaInfo) this.first;
                EventSink eventSink2 = (AdEventSink) ((AdSession) videoFormat).listenerRef.get();
                if (((Boolean) SettingsRegistry.instance.settings.get(AdConfigKeys.METADATA_EVENTS_ENABLED)).booleanValue() && eventSink2 != null && videoInfo != null) {
                    HashMap hashMap2 = new HashMap();
                    // Numbers are sent as strings through String.valueOf, so a frame rate of 30.0f
                    // becomes "30.0".
                    hashMap2.put("frameRate", String.valueOf(videoInfo.frameRate));
                    hashMap2.put("bitRate", String.valueOf(videoInfo.bitRate));
                    int width = videoInfo.width;
                    int height = videoInfo.height;
                    // The capacity of 23 is only a starting size, and the builder grows if needed.
                    // Width 1920 and height 1080 give "1920x1080".
                    StringBuilder sb = new StringBuilder(23);
                    sb.append(width);
                    sb.append("x");
                    sb.append(height);
                    hashMap2.put("resolution", sb.toString());
                    hashMap2.put("videoMime", videoInfo.mimeType);
                    hashMap2.put("videoSampleMime", videoInfo.sampleMimeType);
                    hashMap2.put("videoCodec", videoInfo.codecs);
                    eventSink2.sendEvent("onMetadataEvent", hashMap2);
                    return;
                }
                return;
            case 8:
                final AdLoadRequest loadRequest = (AdLoadRequest) this.second;
                final View contentView = (View) this.first;
                try {
                    // The metadata collects what the scan finds, bounded by the request's length,
                    // depth, child, word and text limits and its hidden-content flag.
                    final AdRequestMetadata metadata = new AdRequestMetadata(loadRequest.maxContentLength, loadRequest.maxViewDepth, loadRequest.maxChildren, loadRequest.minTextLength, loadRequest.maxWords, loadRequest.maxUniqueWords, loadRequest.maxTextLength, loadRequest.includeHidden);
                    final Context applicationContext = ServiceRegistry.instance.contextProvider.getContext();
                    // The skip check runs only when a context is available and the request carries
                    // a non-empty fetch tag. Otherwise the view is always scanned.
                    if (applicationContext != null && !TextUtils.isEmpty(loadRequest.fetchTag)) {
                        Resources resources = applicationContext.getResources();
                        // The tag key is resolved on every run from the resource name held in
                        // settings, looked up as an id in the app's own package.
                        String tag = (String) contentView.getTag(resources.getIdentifier((String) SettingsRegistry.instance.settings.get(AdConfigKeys.CONTENT_TAG_ID), "id", applicationContext.getPackageName()));
                        // A view already tagged with this request's fetch tag is left alone, and
                        // nothing is added to the registry.
                        if (tag != null && tag.equals(loadRequest.fetchTag)) {
                            return;
                        }
                    }
                    // collectContent fills the metadata while it walks the view. finish() must run
                    // before textLength is read at the checks below.
                    final AdItem item = loadRequest.collectContent(contentView, metadata);
                    metadata.finish();
                    // Nothing is recorded when the scan found no views and no text views.
                    if (item.viewCount != 0 || item.textViewCount != 0) {
                        int textViewCount = item.textViewCount;
                        // With no text views and no collected text, the result is dropped. For
                        // example, counts (views 3, text views 0) with textLength 0 add nothing.
                        if (textViewCount != 0 || metadata.textLength != 0) {
                            // Results without text views are checked against the registry and
                            // skipped if an equal entry is already there. Results with text views
                            // are added without that check.
                            if (textViewCount == 0) {
                                AdFetchRegistry registry = loadRequest.registry;
                                synchronized (registry.lock) {
                                    boolean contains = true;
                                    // contains() compares by equals(), so an equal metadata object
                                    // counts as present even if it is a different instance.
                                    if (!((List) registry.items).contains(metadata)) {
                                        contains = false;
                                    }
                                    if (contains) {
                                        return;
                                    }
                                }
                            }
                            loadRequest.registry.add(metadata);
                        }
                    }
                } catch (Exception fetchError) {
                    AdLog.error("Exception in fetchContentOnUIThread", fetchError);
                    ErrorHandler errorHandler = ServiceRegistry.instance.errorHandler;
                    ExceptionReporterFactory.create(errorHandler.context, errorHandler.versionInfo).report(fetchError, "ContentFetchTask.fetchContent");
                }
                return;
            case 9:
                AsyncResult asyncResult = (AsyncResult) this.first;
                Future future = (Future) this.second;
                // This passes cancellation on to the future and interrupts it if running. A result
                // that is not cancelled leaves the future untouched.
                if (asyncResult.isCancelled()) {
                    future.cancel(true);
                    return;
                }
                return;
            case 10:
                MetaHolder metaHolder = (MetaHolder) this.first;
                ((ValueReceiver) this.second).receive(metaHolder.value);
                return;
            case 11:
                final WebViewParams params = (WebViewParams) this.first;
                final WebViewLoadListener loadListener2 = (WebViewLoadListener) this.second;
                JsEngine engine;
                // If the engine cannot be built, the failure is logged and reported, the listener
                // hears onLoadFailed, and no handlers or page load are set up.
                try {
                    engine = new JsEngine(params.context, params.engineConfig);
                } catch (Throwable engineError) {
                    AdLog.error("Error creating webview.", engineError);
                    ErrorHandler errorHandler2 = ServiceRegistry.instance.errorHandler;
                    ExceptionReporterFactory.create(errorHandler2.context, errorHandler2.versionInfo).report(engineError, "SdkJavascriptFactory.loadJavascriptEngine");
                    loadListener2.onLoadFailed();
                    return;
                }
                final WebViewAdRenderer renderer = new WebViewAdRenderer(params, loadListener2, engine);
                WebViewProvider clientProvider = engine.adWebView.getWebViewClient();
                // The engine's client must be an AdWebViewClient. Its page-load listener is
                // replaced with a task that wraps the new renderer.
                BlankSignalTask signalTask = new BlankSignalTask(renderer);
                ((AdWebViewClient) clientProvider).pageLoadListener = signalTask;
                final ReloadTask loadedTask = new ReloadTask(params, loadListener2, engine);
                // When the page sends the /jsLoaded message, the loaded task runs with the same
                // params, listener and engine.
                engine.adWebView.addGmsgHandler("/jsLoaded", new JsBridgeListener(engine, loadedTask));
                // The holder is created before the reload task and filled right after it. Both
                // happen before the /requestReload handler is registered, so no reload message can
                // find the holder empty.
                PayloadWrapper reloadHolder = new PayloadWrapper(5);
                final ReloadTask reloadTask = new ReloadTask(params, engine, reloadHolder);
                reloadHolder.setValue(reloadTask);
                engine.adWebView.addGmsgHandler("/requestReload", new JsBridgeListener(engine, reloadTask));
                // The source is tested in order. A name ending in ".js", such as "sdk.js", is
                // wrapped in a minimal HTML page whose script tag loads it. Source starting with
                // "<html>" is injected as markup. Anything else is loaded directly. A source that
                // both starts with "<html>" and ends in ".js" takes the first branch.
                if (params.source.endsWith(".js")) {
                    String page = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", params.source);
                    JsEngine.runOnUiThread(new JsLoader(engine, page, 0));
                } else if (params.source.startsWith("<html>")) {
                    JsEngine.runOnUiThread(new JsInjector(engine, params.source, 1));
                } else {
                    JsEngine.runOnUiThread(new JsLoader(engine, params.source, 1));
                }
                // The task is posted to the main handler 60000 ms (60 seconds) later, whether or
                // not the load above succeeds first.
                MainThread.handler.postDelayed(new LoadTask(params, loadListener2, engine, 1), 60000L);
                return;
            case 12:
                try {
                    // lets the compiler accept the RemoteException handler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((RemoteAdService) ((RemoteRequest) this.second).service).submit(Converters.convert((RequestData) this.first));
                    return;
                } catch (RemoteException remoteError) {
                    AdLog.logRemoteFailure("#007 Could not call remote method.", remoteError);
                    return;
                }
            case 13:
                Context overlayContext = ((zzbxt) this.second).a;
                AdOverlayInfoParcel adOverlayInfoParcel = (AdOverlayInfoParcel) this.first;
                // The overlay is shown with the flag set to true, using the context taken from the
                // zzbxt.
                OverlayLauncher.show(overlayContext, adOverlayInfoParcel, true);
                return;
            case 14:
                ((AdPresenter) this.first).handle((String) this.second);
                return;
            case 15:
                VideoPlayerAdapter playerAdapter = (VideoPlayerAdapter) this.first;
                String errorMessage = (String) this.second;
                ErrorReporter errorReporter = playerAdapter.errorReporter;
                if (errorReporter != null) {
                    ((AdLogger) errorReporter).reportError("ExoPlayerAdapter error", errorMessage);
                    return;
                }
                return;
            case 16:
                GmsgHandler gmsgHandler = (GmsgHandler) this.first;
                String gmsg = (String) this.second;
                AdWebViewHandle webViewHandle = gmsgHandler.webViewHandle;
                // The message string is parsed as a Uri before the client is checked, and it
                // reaches the client only as that Uri.
                Uri parse = Uri.parse(gmsg);
                AdWebViewClient webViewClient = ((AdWebViewHolder) webViewHandle.holder).webViewClient;
                // With no client on the holder, the message is lost after a warning.
                if (webViewClient == null) {
                    AdLog.warn("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                    return;
                } else {
                    webViewClient.handleGmsg(parse);
                    return;
                }
            case 17:
                RewardedAdapterInitializer initializer = (RewardedAdapterInitializer) this.first;
                Runnable runnable = (Runnable) this.second;
                // This throws unless it is called on the main thread, before any settings are
                // read.
                Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
                Map<String, MediationConfig> configs = ((SettingsHolder) ServiceRegistry.instance.errorHandler.getSettings()).getAppSettings().mediationConfigs;
                // With no mediation configs, nothing happens at all, and even the supplied
                // runnable does not run.
                if (!configs.isEmpty()) {
                    // The optional runnable runs first. If it throws, a warning is logged and no
                    // adapter is set up.
                    if (runnable != null) {
                        try {
                            runnable.run();
                        } catch (Throwable initError) {
                            AdLog.warn("Could not initialize rewarded ads.", initError);
                            return;
                        }
                    }
                    // Adapters are set up only when the rewarded state's listener reference still
                    // yields a listener.
                    if (initializer.rewardedState.listenerRef.get() != null) {
                        // This builds a map from adapter class name to every ad unit config that
                        // names it. For example, units with configs "c1" and "c2" that both list
                        // adapter A give A → [c1, c2]. A unit with a null config still adds its
                        // adapters, with no config entry.
                        HashMap adaptersByName = new HashMap();
                        for (MediationConfig mediationConfig : configs.values()) {
                            for (AdUnitInfo adUnitInfo : mediationConfig.adUnits) {
                                String adUnitConfig = adUnitInfo.adUnitConfig;
                                for (String adapterName : adUnitInfo.adapterClassNames) {
                                    if (!adaptersByName.containsKey(adapterName)) {
                                        adaptersByName.put(adapterName, new ArrayList());
                                    }
                                    if (adUnitConfig != null) {
                                        ((Collection) adaptersByName.get(adapterName)).add(adUnitConfig);
                                    }
                                }
                            }
                        }
                        // One empty JSONObject is shared by every create() call in the loop below.
                        JSONObject jSONObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) adaptersByName.entrySet()) {
                            String adapterKey = (String) entry.getKey();
                            try {
                                AdapterResponse response = initializer.adapterFactory.create(adapterKey, jSONObject);
                                // A null response, an adapter that is already initialized, or a
                                // delegate that reports it cannot initialize all skip that adapter
                                // without a log entry.
                                if (response != null) {
                                    MediationAdapter adapter = (MediationAdapter) response.adapter;
                                    if (!adapter.isInitialized()) {
                                        boolean canInitialize;
                                        try {
                                            // Any Throwable from the delegate is wrapped in
                                            // AdapterException, so the catch at the end of the
                                            // loop logs it and moves on to the next adapter.
                                            canInitialize = adapter.delegate.canInitialize();
                                        } catch (Throwable adapterError) {
                                            throw new AdapterException(adapterError);
                                        }
                                        if (canInitialize) {
                                            AdUnitId adUnitId = (AdUnitId) response.callback;
                                            List parameters = (List) entry.getValue();
                                            Context adapterContext = initializer.context;
                                            try {
                                                // The delegate receives the context wrapped in an
                                                // ObjectWrapper, the response's callback as the ad
                                                // unit id, and the config list gathered for this
                                                // adapter name.
                                                adapter.delegate.initialize(new ObjectWrapper<>(adapterContext), adUnitId, parameters);
                                            } catch (Throwable adapterError) {
                                                throw new AdapterException(adapterError);
                                            }
                                            AdLog.info("Initialized rewarded video mediation adapter " + adapterKey);
                                        }
                                    }
                                }
                            } catch (AdapterException adapterException) {
                                // The extra 56 characters cover the fixed text around the name.
                                // The builder grows if it needs more.
                                int length = String.valueOf(adapterKey).length();
                                StringBuilder sb2 = new StringBuilder(length + 56);
                                sb2.append("Failed to initialize rewarded video mediation adapter \"");
                                sb2.append(adapterKey);
                                sb2.append("\"");
                                AdLog.warn(sb2.toString(), adapterException);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                ActiveViewNotifier activeViewNotifier = (ActiveViewNotifier) this.first;
                // The JSON object is sent under a fixed message name on the notifier's web view.
                activeViewNotifier.webView.sendMessage("AFMA_updateActiveView", (JSONObject) this.second);
                return;
            case 19:
                RewardedVideoListener videoListener = (RewardedVideoListener) this.first;
                final Runnable callbackTask = (Runnable) this.second;
                try {
                    // lets the compiler accept the RemoteException handler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // If the remote service declines by returning false, or the call throws
                    // RemoteException, the callback runs here instead. Either way it is handed off
                    // or run once.
                    if (!videoListener.remoteService.runRemote(new ObjectWrapper<>(callbackTask))) {
                        callbackTask.run();
                    }
                    return;
                } catch (RemoteException remoteFailure) {
                    callbackTask.run();
                    return;
                }
            case 20:
                EventEmitter emitter = (EventEmitter) this.first;
                Object event = this.second;
                try {
                    // A failing emitter is reported and logged but never rethrown, so one bad
                    // listener cannot break the posting thread.
                    emitter.emit(event);
                    return;
                } catch (Throwable emitError) {
                    ServiceRegistry.instance.errorHandler.reportException(emitError, "EventEmitter.notify");
                    AdLog.debug("Event emitter exception.", emitError);
                    return;
                }
            case 21:
                ((ResultDispatcher) this.first).dispatch((AdResponse2) this.second);
                return;
            case 22:
                ViewHolderState viewState = (ViewHolderState) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                // hasContainer records only whether a container was passed in. The container is
                // not otherwise used.
                boolean hasContainer = viewGroup != null;
                // Nothing is recorded until the ad state has a view.
                if (viewState.adState.getView() != null) {
                    // States 1 and 2 are recorded once under their own number. State 6 is recorded
                    // as "2" followed by "1". Every other state records nothing.
                    if (viewState.adState.getState() == 2 || viewState.adState.getState() == 1) {
                        viewState.tracker.record(viewState.adConfig.adUnitId, String.valueOf(viewState.adState.getState()), hasContainer);
                        return;
                    } else if (viewState.adState.getState() != 6) {
                        return;
                    } else {
                        viewState.tracker.record(viewState.adConfig.adUnitId, "2", hasContainer);
                        viewState.tracker.record(viewState.adConfig.adUnitId, "1", hasContainer);
                        return;
                    }
                } else {
                    return;
                }
            case 23:
                SignalWrapper signalWrapper = (SignalWrapper) this.first;
                ResponseSink responseSink = (ResponseSink) this.second;
                try {
                    // lets the compiler accept the RemoteException handler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The wrapper's signals go straight to the sink. A RemoteException from the
                    // sink is logged with an empty message.
                    responseSink.onSignals(signalWrapper.getSignals());
                    return;
                } catch (RemoteException sinkError) {
                    AdLog.error("", sinkError);
                    return;
                }
            case 24:
                AsyncResult settingsResult = (AsyncResult) this.second;
                // The result is filled from the app settings read at run time. An empty or null
                // JSON string fails it with an Exception that has no message.
                String settingsJson = ((SettingsHolder) ServiceRegistry.instance.errorHandler.getSettings()).getAppSettings().settingsJson;
                if (!TextUtils.isEmpty(settingsJson)) {
                    settingsResult.set(settingsJson);
                    return;
                } else {
                    settingsResult.setException(new Exception());
                    return;
                }
            case 25:
                AdSlotHolder slotHolder = (AdSlotHolder) this.first;
                AdSlotController slotController = (AdSlotController) this.second;
                // The controller is prepared before its overlay is fetched. The payload is set
                // only when both the slot config's payload and the overlay exist.
                slotController.prepare();
                AdOverlayHolder overlayHolder = slotController.getOverlay();
                AdPayload payload = slotHolder.config.payload;
                if (payload != null && overlayHolder != null) {
                    overlayHolder.setPayload(payload);
                    return;
                }
                return;
            case 26:
                ViewProvider viewProvider = (ViewProvider) this.first;
                SignalListener signalListener = (SignalListener) this.second;
                ((SignalAggregator) ((WebViewAdRenderer) ((ProxyHolder) viewProvider.target).renderer).target).addListener(signalListener);
                return;
            case 27:
                ViewProvider viewProvider2 = (ViewProvider) this.first;
                SignalListener signalListener2 = (SignalListener) this.second;
                ((SignalManager) viewProvider2.target).listeners.addListener(signalListener2);
                return;
            case 28:
                WebViewAdRenderer adRenderer = (WebViewAdRenderer) this.first;
                SignalListener signalListener3 = (SignalListener) this.second;
                ((SignalStore) adRenderer.target).listeners.addListener(signalListener3);
                return;
            default:
                // Only the kind 29 constructor leads here. The update request goes to the updater
                // of the controller's ViewHolder.
                AdController controller = (AdController) this.first;
                UpdateRequest updateRequest = (UpdateRequest) this.second;
                ((ViewHolder) controller.viewHolder).updater.update(updateRequest);
                return;
        }
    }

    /**
     * Kind 29 has no case label of its own and runs in run()'s default branch.
     */
    public DispatchTask(AdController controller, UpdateRequest updateRequest) {
        this.kind = 29;
        this.first = controller;
        this.second = updateRequest;
    }

    /**
     * Kind 11 builds a JavaScript engine from params and reports success or failure to the
     * listener.
     */
    public DispatchTask(WebViewParams params, WebViewLoadListener loadListener) {
        this.kind = 11;
        this.first = params;
        this.second = loadListener;
    }

    public DispatchTask(ViewProvider viewProvider, SignalListener signalListener) {
        this.kind = 26;
        this.first = viewProvider;
        this.second = signalListener;
    }

    /**
     * The marker only tells this overload apart from the kind 26 constructor. It is not stored.
     */
    public DispatchTask(ViewProvider viewProvider, SignalListener signalListener, OverloadMarker marker) {
        this.kind = 27;
        this.first = viewProvider;
        this.second = signalListener;
    }

    /**
     * Kind 14 hands the string to the presenter's handle() when run.
     */
    public DispatchTask(AdPresenter mediationAdapter, String str) {
        this.kind = 14;
        this.first = mediationAdapter;
        this.second = str;
    }

    /**
     * Kind 9 passes the result's cancellation on to the future.
     */
    public DispatchTask(AsyncResult asyncResult, Future future) {
        this.kind = 9;
        this.first = asyncResult;
        this.second = future;
    }

    public DispatchTask(VideoPlayerAdapter playerAdapter, String str) {
        this.kind = 15;
        this.first = playerAdapter;
        this.second = str;
    }

    /**
     * Kind 16 passes a message string, parsed as a Uri, to the web view's client.
     */
    public DispatchTask(GmsgHandler gmsgHandler, String str) {
        this.kind = 16;
        this.first = gmsgHandler;
        this.second = str;
    }

    /**
     * Kind 17 must be run on the main thread, because run() checks for this before doing any work.
     */
    public DispatchTask(RewardedAdapterInitializer initializer, Runnable runnable) {
        this.kind = 17;
        this.first = initializer;
        this.second = runnable;
    }

    public DispatchTask(ActiveViewNotifier activeViewNotifier, JSONObject jSONObject) {
        this.kind = 18;
        this.first = activeViewNotifier;
        this.second = jSONObject;
    }

    /**
     * Kind 19 offers the runnable to a remote service and falls back to running it directly.
     */
    public DispatchTask(RewardedVideoListener videoListener, Runnable runnable) {
        this.kind = 19;
        this.first = videoListener;
        this.second = runnable;
    }

    public DispatchTask(EventEmitter emitter, Object obj) {
        this.kind = 20;
        this.first = emitter;
        this.second = obj;
    }

    /**
     * Kinds 2, 3 and 4 share the ResultHolder type. The second parameter's type picks onResult,
     * onMessage or onError.
     */
    public DispatchTask(ResultHolder holder, Exception exc) {
        this.kind = 4;
        this.first = holder;
        this.second = exc;
    }

    public DispatchTask(ResultHolder holder, String str) {
        this.kind = 3;
        this.first = holder;
        this.second = str;
    }

    public DispatchTask(ResultHolder holder, RequestResult result) {
        this.kind = 2;
        this.first = holder;
        this.second = result;
    }

    public DispatchTask(ResultDispatcher dispatcher, AdResponse2 response2) {
        this.kind = 21;
        this.first = dispatcher;
        this.second = response2;
    }

    /**
     * A null ViewGroup is allowed, and it is recorded as the container being absent.
     */
    public DispatchTask(ViewHolderState viewState, ViewGroup viewGroup) {
        this.kind = 22;
        this.first = viewState;
        this.second = viewGroup;
    }

    public DispatchTask(SignalWrapper signalWrapper, ResponseSink responseSink) {
        this.kind = 23;
        this.first = signalWrapper;
        this.second = responseSink;
    }

    /**
     * For kind 24, run() reads only the AsyncResult, which it fills from app settings.
     */
    public DispatchTask(SignalWrapper signalWrapper, AsyncResult asyncResult) {
        this.kind = 24;
        this.first = signalWrapper;
        this.second = asyncResult;
    }

    public DispatchTask(AdSlotHolder slotHolder, AdSlotController slotController) {
        this.kind = 25;
        this.first = slotHolder;
        this.second = slotController;
    }

    /**
     * The parameters are stored in reverse order. The request data goes in first and the remote
     * request in second, matching the casts in case 12.
     */
    public DispatchTask(RemoteRequest remoteRequest, RequestData requestData) {
        this.kind = 12;
        this.second = remoteRequest;
        this.first = requestData;
    }

    /**
     * Kind 10 passes the holder's value to the receiver when run.
     */
    public DispatchTask(MetaHolder metaHolder, ValueReceiver receiver) {
        this.kind = 10;
        this.first = metaHolder;
        this.second = receiver;
    }

    /**
     * Kind 28 registers the listener on the SignalStore behind this renderer.
     */
    public DispatchTask(WebViewAdRenderer renderer, SignalListener signalListener) {
        this.kind = 28;
        this.first = renderer;
        this.second = signalListener;
    }
}
