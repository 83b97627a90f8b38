/*
 * Robolectric tests that run DispatchTask with many pairings of target and operand and check what
 * each pairing does. The pairings cover forwarding results to listeners, updating media periods,
 * recording metadata events, fetching view content, loading a JavaScript engine in a WebView,
 * initializing mediation adapters and passing signals. Each test collects outputs in the got list
 * or reads "Ads" log lines through logs(). After each test, reset clears the shared handler's
 * context and mediation configs, restores the settings JSON and turns metadata events back on,
 * because these live in process-wide singletons and would otherwise leak into later tests.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.*;
import android.widget.*;
import app.apiclient.DispatchTask;
import app.client.*;
import app.marker.OverloadMarker;
import app.model.RequestData;
import app.overlay.OverlayLauncher;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.*;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
    final Application app = RuntimeEnvironment.getApplication();
    final List<Object> got = new ArrayList<>();
    final ErrorHandler handler = ServiceRegistry.instance.errorHandler;

    static String logs() {
        // Joins every Ads-tag message with a trailing bar, so the messages "a" and "b" give
        // "a|b|"; tests match their assertions against this string.
        return ShadowLog.getLogsForTag("Ads").stream().map(i -> i.msg + "|").reduce("", String::concat);
    }

    @After
    public void reset() {
        handler.context = null;
        handler.settings.appSettings.mediationConfigs.clear();
        handler.settings.appSettings.settingsJson = "{}";
        SettingsRegistry.instance.settings.put(AdConfigKeys.METADATA_EVENTS_ENABLED, true);
    }

    @Test
    public void periodTakesTimeline() {
        MediaPeriod period = new MediaPeriod(), clipped = new MediaPeriod();
        // Both periods share one listener that records its three arguments as one string. The
        // assertions show these are the duration, the playlist's boolean and the period's live
        // flag.
        period.listener = clipped.listener = (d, s, l) -> got.add(d + " " + s + " " + l);
        Playlist playlist = new Playlist(5000L, true);
        new DispatchTask(period, playlist).run();
        // The clipping source and the released flag change the second period's outcome: it gets a
        // FixedTimeline, state 7 and stays unprepared. The first period takes the playlist itself,
        // state 1 and becomes prepared.
        clipped.clippingSource = new Object();
        clipped.released = true;
        new DispatchTask(clipped, new Playlist(-9223372036854775807L, false)).run();
        assertTrue(period.timeline == playlist && period.duration == 5000L && !period.live && period.state == 1 && period.prepared);
        assertTrue(clipped.timeline instanceof FixedTimeline && clipped.live && clipped.state == 7 && !clipped.prepared);
        assertEquals(List.of("5000 true false", "-9223372036854775807 false true"), got);
    }

    @Test
    public void operandsToListeners() {
        var holder = new ResultHolder();
        holder.listener = new ResultCallback() {
            public void onResult(RequestResult r) { got.add(r); }
            public void onMessage(String m) { got.add(m); }
            public void onError(Exception e) { got.add(e); }
        };
        var result = new RequestResult();
        var error = new Exception();
        var response = new AdResponse2();
        var update = new UpdateRequest();
        // One holder routes by operand type: a RequestResult goes to onResult, a string to
        // onMessage and an exception to onError.
        new DispatchTask(holder, result).run();
        new DispatchTask(holder, "m").run();
        new DispatchTask(holder, error).run();
        var meta = new MetaHolder();
        meta.value = "v";
        // The MetaHolder hands its value to the consumer, the cast lambdas receive their operand
        // directly, and the controller passes the update through its view holder's updater.
        new DispatchTask(meta, got::add).run();
        new DispatchTask((AdPresenter) got::add, "c").run();
        new DispatchTask((ResultDispatcher) got::add, response).run();
        var viewHolder = new ViewHolder();
        var controller = new AdController();
        viewHolder.updater = got::add;
        controller.viewHolder = viewHolder;
        new DispatchTask(controller, update).run();
        assertEquals(List.of(result, "m", error, "v", "c", response, update), got);
        var notifier = new ActiveViewNotifier();
        notifier.webView = new AdWebViewHolder(new WebView(app));
        // The JSON is rendered into an AFMA_updateActiveView call that the notifier's WebView
        // evaluates.
        new DispatchTask(notifier, new JSONObject(Map.of("a", 1))).run();
        assertEquals("AFMA_updateActiveView({\"a\":1});", shadowOf(notifier.webView.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void metadataEvents() {
        var session = new AdSession();
        session.listenerRef = new WeakReference<>((n, p) -> got.add(n + new TreeMap<>(p)));
        var holder = new ResultHolder();
        var info = new MediaInfo();
        holder.listener = session;
        info.mimeType = "a";
        info.width = info.height = 64;
        // Without the marker the info is reported as audio metadata; with the marker it is
        // reported as video metadata, including the resolution. The TreeMap makes the keys print
        // in sorted order.
        new DispatchTask(holder, info).run();
        new DispatchTask(holder, info, new OverloadMarker()).run();
        assertEquals("onMetadataEvent{audioCodec=null, audioMime=a, audioSampleMime=null}", got.get(0));
        assertTrue(got.get(1).toString().contains("resolution=64x64, videoCodec=null, videoMime=a"));
        // With METADATA_EVENTS_ENABLED off, neither kind of dispatch records anything, so the size
        // stays 2.
        SettingsRegistry.instance.settings.put(AdConfigKeys.METADATA_EVENTS_ENABLED, false);
        new DispatchTask(holder, info).run();
        new DispatchTask(holder, info, new OverloadMarker()).run();
        assertEquals(2, got.size());
    }

    @Test
    public void loadException() {
        var session = new AdSession();
        session.loadListener = new LoadListener() {
            public void onException(String s, IOException e) { got.add(s); }
            public void onError(String s, IOException e) { got.add(s); }
        };
        var holder = new RequestHolder();
        holder.owner = session;
        // The first dispatch records "onLoadError"; once reportExceptions is set, the second
        // records "onLoadException".
        new DispatchTask(holder, new IOException()).run();
        session.playerConfig.reportExceptions = true;
        new DispatchTask(holder, new IOException()).run();
        assertEquals(List.of("onLoadError", "onLoadException"), got);
    }

    @Test
    public void contentFetched() {
        var request = new AdLoadRequest();
        var root = new FrameLayout(app);
        var text = new TextView(app);
        // The text has 13 characters, including a doubled space, yet the asserted textLength is
        // 12.
        text.setText("buy  this car");
        root.addView(text);
        new DispatchTask(request, root).run();
        // Dispatching the same root a second time adds a second item.
        new DispatchTask(request, root).run();
        assertTrue(request.registry.items.size() == 2 && request.registry.items.get(0).textLength == 12);
        var res = app.getResources();
        // These Resources answer every identifier lookup with the id that is used below as the
        // image's tag key; they reach the code under test through the handler's context.
        var ids = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override public int getIdentifier(String name, String type, String pkg) { return 0x7f0a0001; }
        };
        handler.context = new ContextWrapper(app) {
            @Override public Resources getResources() { return ids; }
        };
        request = new AdLoadRequest();
        request.fetchTag = "done";
        var image = new ImageView(app);
        image.setContentDescription("red car");
        // While the tag equals the request's fetchTag, the image is skipped. After the tag is
        // cleared, two dispatches add only one item in total, unlike the text root above.
        image.setTag(0x7f0a0001, "done");
        new DispatchTask(request, image).run();
        assertTrue(request.registry.items.isEmpty());
        image.setTag(0x7f0a0001, null);
        new DispatchTask(request, image).run();
        new DispatchTask(request, image).run();
        assertEquals(1, request.registry.items.size());
    }

    @Test
    public void cancelPassedOn() {
        AsyncResult kept = new AsyncResult(), cancelled = new AsyncResult(), result = new AsyncResult();
        // A result registered before result.cancel stays uncancelled, while one registered after
        // it is cancelled as well.
        new DispatchTask(result, kept).run();
        result.cancel(true);
        new DispatchTask(result, cancelled).run();
        assertTrue(!kept.isCancelled() && cancelled.isCancelled());
    }

    /**
     * Records the most recent WebView that was given a client, so tests can reach the WebView that
     * the engine loader creates.
     */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        static LastWebView last;

        @Implementation
        protected void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            last = this;
        }
    }

    WebViewParams params(Context context, String source) {
        var params = new WebViewParams();
        params.context = context;
        params.source = source;
        return params;
    }

    /**
     * Records the engine of a loaded renderer, or "failed", into got.
     */
    final WebViewLoadListener loadListener = new WebViewLoadListener() {
        public void onLoaded(WebViewAdRenderer r) { got.add(r.engine); }
        public void onLoadFailed() { got.add("failed"); }
    };

    @Test
    @Config(shadows = LastWebView.class)
    public void engineLoads() {
        // A URL source is wrapped in a script tag and loaded as data.
        new DispatchTask(params(app, "https://h/e.js"), loadListener).run();
        var web = LastWebView.last;
        assertTrue(web.getLastLoadData().data.contains("<script src=\"https://h/e.js\">"));
        var client = (AdWebViewClient) web.getWebViewClient();
        // Finishing the page reports the engine to the listener. jsLoaded then marks it as loaded,
        // and of the two requestReload messages only one causes a reload.
        client.onPageFinished(null, null);
        var engine = (JsEngine) got.get(0);
        client.handleGmsg(Uri.parse("gmsg://e/jsLoaded"));
        client.handleGmsg(Uri.parse("gmsg://e/requestReload"));
        client.handleGmsg(Uri.parse("gmsg://e/requestReload"));
        assertTrue(engine.loaded && web.getReloadInvocations() == 1);
        // Raw HTML is loaded as data with a base URL. After 60 seconds of main-looper time without
        // the page finishing, this load reports failure and its WebView is destroyed, while the
        // first WebView is not destroyed.
        new DispatchTask(params(app, "<html>x</html>"), loadListener).run();
        assertEquals("<html>x</html>", LastWebView.last.getLastLoadDataWithBaseURL().data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of(engine, "failed"), got);
        assertTrue(LastWebView.last.wasDestroyCalled() && !web.wasDestroyCalled());
        // A context that wraps null still grows got to three entries, and the exception is logged
        // instead of thrown.
        new DispatchTask(params(new ContextWrapper(null), "x"), loadListener).run();
        assertEquals(3, got.size());
        assertTrue(logs().contains("Exception in SdkJavascriptFactory.loadJavascriptEngine"));
    }

    @Test
    public void requestSubmitted() {
        var request = new RemoteRequest();
        var service = new AdServiceStandIn();
        var data = new RequestData();
        request.service = service;
        new DispatchTask(request, data).run();
        // The service receives the data in a wrapper, so the test reads its value field.
        assertSame(data, service.submitted.get(0).value);
        // A RemoteException from the service does not escape run; it is logged with the #007
        // message.
        request.service = (RemoteAdService) r -> { throw new RemoteException(); };
        new DispatchTask(request, data).run();
        assertTrue(logs().contains("#007 Could not call remote method."));
    }

    @Test
    public void overlayShown() {
        var parcel = new AdOverlayInfoParcel();
        // Dispatching a parcel to zzbxt starts an activity intent with ACTION that carries the
        // parcel as the overlay extra.
        new DispatchTask(new zzbxt(app), parcel).run();
        var intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayLauncher.ACTION, intent.getAction());
        assertSame(parcel, intent.getParcelableExtra(OverlayLauncher.EXTRA_OVERLAY));
    }

    @Test
    public void playerErrorAndGmsg() {
        var player = new VideoPlayerAdapter();
        var gmsg = new GmsgHandler();
        player.errorReporter = new AdLogger();
        // The player's error reaches the Ads log as an ExoPlayerAdapter error.
        new DispatchTask(player, "boom").run();
        var engine = new JsEngine(app, null);
        // The bridge listener registered for path /p marks the engine as loaded; a gmsg URL on
        // that path reaches it through the webViewHandle's holder, even when the URL has a query.
        engine.adWebView.addGmsgHandler("/p", new JsBridgeListener(engine, new ReloadTask(null, loadListener, engine)));
        gmsg.webViewHandle = new AdWebViewHandle();
        gmsg.webViewHandle.holder = engine.adWebView;
        new DispatchTask(gmsg, "gmsg://a/p?x=1").run();
        assertTrue(engine.loaded);
        // Without a web view client, the second gmsg is not passed on, and "Unable to pass GMSG"
        // is logged after the player error.
        engine.adWebView.webViewClient = null;
        new DispatchTask(gmsg, "gmsg://a/p").run();
        assertTrue(logs().matches("ExoPlayerAdapter error: boom\\|Unable to pass GMSG.*"));
    }

    /**
     * Reports that it is not yet initialized but can initialize, and stores the config list it
     * receives in a static field for the test to read.
     */
    public static class GoodAdapter implements MediationAdapter.Delegate {
        static List<String> configs;
        public boolean isInitialized() { return false; }
        public boolean canInitialize() { return true; }
        public void initialize(app.remote.ObjectWrapper<Context> c, AdUnitId id, List<String> list) { configs = list; }
    }

    /**
     * Throws from canInitialize so that the initializer's failure path runs.
     */
    public static class BadAdapter extends GoodAdapter {
        public boolean canInitialize() { throw new IllegalStateException(); }
    }

    @Test
    public void adaptersInitialized() {
        var config = new MediationConfig();
        // Two ad units, each listing both adapters, supply the config strings c1 and c2.
        for (var c : List.of("c1", "c2")) {
            var unit = new AdUnitInfo();
            unit.adUnitConfig = c;
            unit.adapterClassNames = List.of(GoodAdapter.class.getName(), BadAdapter.class.getName());
            config.adUnits.add(unit);
        }
        handler.settings.appSettings.mediationConfigs.put("m", config);
        var initializer = new RewardedAdapterInitializer();
        initializer.rewardedState.listenerRef = new WeakReference<>((n, p) -> {});
        // The good adapter receives both configs in one list, and the runnable still runs despite
        // the bad adapter. The log shows one success followed by one failure.
        new DispatchTask(initializer, () -> got.add("ran")).run();
        assertEquals(List.of(List.of("c1", "c2"), "ran"), List.of(GoodAdapter.configs, got.get(0)));
        assertTrue(logs().matches("Initialized .*GoodAdapter\\|Failed to .*BadAdapter\"\\|"));
    }

    @Test
    public void callbackAndEvents() {
        var listener = new RewardedVideoListener();
        for (int answer = 0; answer < 3; answer++) {
            int a = answer;
            // Answer 0 returns true, 1 returns false and 2 throws RemoteException. The expected
            // [1, 2] shows that the runnable runs only when the service does not return true.
            listener.remoteService = w -> { if (a == 2) throw new RemoteException(); return a == 0; };
            new DispatchTask(listener, () -> got.add(a)).run();
        }
        new DispatchTask((EventEmitter) got::add, "event").run();
        // An emitter that throws is logged instead of propagating, so "bad" never reaches got.
        new DispatchTask((EventEmitter) e -> { throw new IllegalStateException(); }, "bad").run();
        assertEquals(List.of(1, 2, "event"), got);
        assertTrue(logs().matches("Exception in EventEmitter.notify.*Event emitter exception.\\|"));
    }

    @Test
    public void viewStateRecorded() {
        var state = new ViewHolderState();
        state.adConfig.adUnitId = "u";
        state.adState.view = new View(app);
        // Each code is set as the ad state before its dispatch, and only code 1 gets a container.
        // The records show codes 1 and 3 stored as 1 and codes 2 and 6 as 2, with true only when a
        // container was given.
        for (int code : new int[] {1, 2, 6, 3}) {
            state.adState.state = code;
            new DispatchTask(state, code == 1 ? new FrameLayout(app) : null).run();
        }
        assertEquals(List.of("u/1/true", "u/2/false", "u/2/false", "u/1/false"), state.tracker.records);
    }

    @Test
    public void signalsAndSettings() throws Exception {
        var signals = new SignalWrapper();
        signals.values.put("k", "v");
        // Signals are written as JSON to the sink. A sink that throws RemoteException leads to a
        // single empty log message, so logs() is a lone bar.
        new DispatchTask(signals, (ResponseSink) got::add).run();
        new DispatchTask(signals, (ResponseSink) s -> { throw new RemoteException(); }).run();
        assertEquals(List.of("{\"k\":\"v\"}"), got);
        assertEquals("|", logs());
        AsyncResult result = new AsyncResult(), empty = new AsyncResult();
        // The AsyncResult receives the settings JSON; once the settings string is emptied, the
        // result completes exceptionally.
        new DispatchTask(signals, result).run();
        handler.settings.appSettings.settingsJson = "";
        new DispatchTask(signals, empty).run();
        assertTrue("{}".equals(result.get()) && empty.isCompletedExceptionally());
        var listener = new SignalListener() {};
        var aggregator = new SignalAggregator();
        var manager = new SignalManager();
        var store = new SignalStore();
        var renderer = new WebViewAdRenderer(null, null, null);
        var proxy = new ProxyHolder();
        var provider = new ViewProvider();
        // Listeners reach their targets through chains: from the provider through the proxy and
        // renderer to the aggregator, from the provider with the marker straight to the manager,
        // and from the renderer to the store.
        renderer.target = aggregator;
        proxy.renderer = renderer;
        provider.target = proxy;
        new DispatchTask(provider, listener).run();
        provider.target = manager;
        new DispatchTask(provider, listener, new OverloadMarker()).run();
        renderer.target = store;
        new DispatchTask(renderer, listener).run();
        assertTrue(aggregator.listeners.contains(listener) && manager.listeners.listeners.contains(listener)
                && store.listeners.listeners.contains(listener));
    }

    @Test
    public void slotPrepared() {
        var slot = new AdSlotHolder();
        var controller = new AdSlotController();
        // Without a config payload, the controller still gets an overlay, whose payload is null;
        // once a payload is set, the overlay holds that same object.
        new DispatchTask(slot, controller).run();
        assertTrue(controller.overlay != null && controller.overlay.payload == null);
        slot.config.payload = new AdPayload();
        new DispatchTask(slot, controller).run();
        assertSame(slot.config.payload, controller.getOverlay().payload);
    }
}
