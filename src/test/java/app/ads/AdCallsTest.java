/*
 * Robolectric unit tests for the ad, chart, list-animation and signal helpers: each test builds
 * its objects by hand, drives one method, callback or binder call, and checks the fields, views or
 * parcels it leaves behind. Tests that flip shared static state, such as zzp.zzle().initialized
 * and ContextInitializer.context, set it to false or null at their end so later tests start from
 * the same values.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies working Android classes such as WebView, Parcel, Looper and
 * Bundle on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each factory's get builds a new object from what its providers return at that moment, so two
     * gets give distinct loaders holding the same service and executor.
     */
    @Test
    public void factoriesBuildAFreshObjectFromTheCurrentProviderValues() {
        AdService service = new AdService() { };
        // A direct executor, used only as an identity to compare against.
        Executor executor = Runnable::run;
        AdLoaderFactory loaders = new AdLoaderFactory(() -> service, () -> executor);
        AdLoader loader = (AdLoader) loaders.get();
        assertSame(service, loader.service);
        assertSame(executor, loader.executor);
        assertNotSame(loader, loaders.get());

        SdkVersionInfo version = new SdkVersionInfo();
        // AdServiceFactory with AdsModule must build a zza that keeps the application and version
        // objects it was given.
        zza built = (zza) new AdServiceFactory(new AdsModule(), () -> app, () -> version).get();
        assertSame(app, built.context);
        assertSame(version, built.versionInfo);

        AdSessionTracker tracker = new AdSessionTracker(app, null, new AdResponseConfig(), new VersionInfo(1, 0));
        // The provider binds the tracker as a listener to AdExecutors.defaultExecutor.
        ListenerBinding binding = (ListenerBinding) new AdSessionProvider(new AdSessionModule(), () -> tracker).get();
        assertSame(tracker, binding.listener);
        assertSame(AdExecutors.defaultExecutor, binding.executor);

        Map<String, Provider<Integer>> map = new HashMap<>();
        // get returns null here; only the factories view is checked.
        MapFactoryProvider<String, Integer, Integer> maps = new MapFactoryProvider<String, Integer, Integer>(map) {
            @Override
            public Map<String, Integer> get() {
                return null;
            }
        };
        // Put after the provider is built, so finding it proves factories is a live view of the
        // map, not a copy.
        map.put("a", () -> 1);
        assertEquals(1, (int) maps.factories.get("a").get());
        try {
            // Writing through the view must throw UnsupportedOperationException.
            maps.factories.put("b", () -> 2);
            fail("the view is read-only");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Records the session set on it and the names of dispatched events; view is mutable so a test
     * can take it away.
     */
    static class FakeWebView implements AdWebView {
        final WebView webView = new WebView(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        ObjectWrapper session;
        final List<String> events = new ArrayList<>();

        public WebView getWebView() { return webView; }
        public View getView() { return view; }
        public void setOmidSession(ObjectWrapper session) { this.session = session; }
        public void dispatchEvent(String event, Map<String, ?> params) { events.add(event); }
    }

    /**
     * Walks the tracker through each gate in turn: measurement disabled, no web view, SDK flag
     * off, no view, and finally all conditions met.
     */
    @Test
    public void trackerStartsTheSessionOnlyWhenEnabledInitializedAndWithAView() {
        AdResponseConfig config = new AdResponseConfig();
        config.omidSettings = () -> "native";
        FakeWebView web = new FakeWebView();
        AdSessionTracker tracker = new AdSessionTracker(app, web, config, new VersionInfo(19, 2));
        // Shared flag read by the tracker; the test sets it false again at the end.
        zzp.zzle().initialized = true;
        tracker.onAdLoaded();                      // measurement off in the config
        assertFalse(tracker.sessionStarted);
        config.omidEnabled = true;
        // A tracker built without a web view must return from onAdLoaded without throwing.
        new AdSessionTracker(app, null, config, new VersionInfo(19, 2)).onAdLoaded(); // no web view: quietly nothing
        zzp.zzle().initialized = false;
        tracker.onAdImpression();                  // SDK not initialized
        assertNull(web.session);
        // With the flag off, an impression neither sets a session nor dispatches an event.
        assertTrue(web.events.isEmpty());
        zzp.zzle().initialized = true;
        web.view = null;
        tracker.onAdLoaded();                      // a session, but no view to register
        assertFalse(tracker.sessionStarted);
        web.view = new View(app);
        tracker.onAdImpression();
        assertTrue(tracker.sessionStarted);
        // The session wraps the fake's WebView, and exactly one onSdkImpression event is
        // dispatched.
        assertSame(web.webView, web.session.wrapped);
        assertEquals(Collections.singletonList("onSdkImpression"), web.events);
        zzp.zzle().initialized = false;
    }

    /**
     * Every size made here gets widthPixels 1080 and heightPixels 600, which the mapper divides by
     * density for the -1 by -2 entry.
     */
    private static AdSizeInfo size(int width, int height, boolean fluid, String format) {
        AdSizeInfo size = new AdSizeInfo();
        size.width = width;
        size.height = height;
        size.widthPixels = 1080;
        size.heightPixels = 600;
        size.isFluid = fluid;
        size.formatString = format;
        return size;
    }

    /**
     * Runs AdSizeMapper over a fresh SignalInput, with a request holding the size, an empty
     * options Bundle and a settings supplier returning "settings".
     */
    private AdSizeSignals map(Context context, AdSizeInfo adSize) {
        RequestConfig request = new RequestConfig();
        request.adSize = adSize;
        request.requestOptions = new Bundle();
        AdSettings settings = () -> "settings";
        return (AdSizeSignals) new AdSizeMapper(new AdSizeSignalFactory(context, request, () -> settings)).apply(new SignalInput());
    }

    @Test
    public void sizeSignalsFromTheListTheSingleSizeAndWithoutDensity() {
        // Read from the test's resources so the expected sizes string matches whatever density
        // Robolectric configures.
        float density = app.getResources().getDisplayMetrics().density;
        AdSizeInfo requested = size(0, 0, false, "ignored");
        requested.supportedSizes = new AdSizeInfo[]{size(300, 250, false, "300x250_as"), size(0, 0, true, "fluid"), size(-1, -2, false, "full")};
        // With supportedSizes set, the format string comes from the first supported entry and
        // hasFluidSize is true because one entry is fluid; the requested size's own format
        // "ignored" is not used.
        AdSizeSignals fromList = map(app, requested);
        assertEquals("300x250_as", fromList.formatString);
        assertTrue(fromList.hasFluidSize);
        // The -1 by -2 entry becomes the pixels over density, truncated: at density 2.0 it would
        // read 540x300.
        assertEquals("320x50|300x250|" + (int) (1080 / density) + "x" + (int) (600 / density), fromList.sizes);
        assertEquals("settings", fromList.settings);

        // Without supportedSizes, a single size leaves sizes empty and reports no fluid size.
        AdSizeSignals single = map(app, size(320, 50, false, "320x50_mb"));
        assertEquals("320x50_mb", single.formatString);
        assertFalse(single.hasFluidSize);
        assertEquals("", single.sizes);

        // Null resources drive the mapper's no-resources path: density stays 0, the -1 by -2 entry
        // is written as is, and settings come out null.
        Context noResources = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return null;
            }
        };
        AdSizeInfo full = size(0, 0, false, "x");
        full.supportedSizes = new AdSizeInfo[]{size(-1, -2, false, "full")};
        AdSizeSignals zero = map(noResources, full);
        assertEquals("-1x-2", zero.sizes);
        assertEquals(0f, zero.density, 0f);
        assertNull(zero.settings);
    }

    /**
     * Null colours and text size fall back to defaults (title rgb 204,204,204, label rgb
     * 12,174,206, size 12) while given values are kept; the entry list doubles as the legend
     * items.
     */
    @Test
    public void chartDataFillsBothListsAndTakesDefaults() {
        ChartEntry a = new ChartEntry();
        ChartEntry b = new ChartEntry();
        ChartData chart = new ChartData("Views", Arrays.asList(a, b), null, null, null, 300, 200, false);
        assertEquals(Arrays.asList(a, b), chart.entries);
        assertEquals(Arrays.<LegendItem>asList(a, b), chart.getLegendItems());
        assertEquals("Views", chart.getTitle());
        assertEquals(Color.rgb(204, 204, 204), chart.titleColor);
        assertEquals(Color.rgb(12, 174, 206), chart.labelColor);
        assertEquals(12, chart.textSize);
        ChartData set = new ChartData("t", new ArrayList<>(), Color.RED, Color.BLUE, 20, 1, 1, true);
        assertEquals(Color.RED, set.titleColor);
        assertEquals(Color.BLUE, set.labelColor);
        assertEquals(20, set.textSize);
    }

    /**
     * At fraction 0.5 the end trim is 0.5 but the colour stays red; at fraction 1 it turns blue;
     * each update invalidates once, so two updates give two redraws.
     */
    @Test
    public void everyAnimationFrameUpdatesTheRingAndRedraws() {
        ProgressRingDrawable ring = new ProgressRingDrawable(Color.RED, Color.BLUE);
        // An array so the anonymous callback can increment it.
        int[] redraws = {0};
        ring.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { redraws[0]++; }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        DrawableAnimatorUpdateListener listener = new DrawableAnimatorUpdateListener(ring, ring.ring);
        animator.setCurrentFraction(0.5f);
        listener.onAnimationUpdate(animator);
        assertEquals(Color.RED, ring.ring.color);
        assertEquals(0.5f, ring.ring.endTrim, 0.001f);
        animator.setCurrentFraction(1f);
        listener.onAnimationUpdate(animator);
        assertEquals(Color.BLUE, ring.ring.color);
        assertEquals(2, redraws[0]);
    }

    /**
     * The move's arguments differ only in the x pair (0 and 40) while both y values are 10, so
     * translationY keeps 7 and translationX animates from -40 to 0.
     */
    @Test
    public void moveBatchAnimatesTheMovedAxesAndIsDropped() {
        ListItemAnimator animator = new ListItemAnimator();
        View view = new View(app);
        view.setTranslationX(-40f);
        view.setTranslationY(7f);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        ArrayList<ListItemAnimator.PendingMove> batch = new ArrayList<>();
        batch.add(new ListItemAnimator.PendingMove(holder, 0, 10, 40, 10));
        animator.movesList.add(batch);
        // Running the batch empties it, drops it from movesList and records the holder as
        // animating.
        new ItemAnimationRunner(animator, batch).run();
        assertTrue(batch.isEmpty());
        assertTrue(animator.movesList.isEmpty());
        assertEquals(Collections.singletonList(holder), animator.moveAnimations);
        // Advancing the main looper one second lets the animation finish, after which the holder
        // leaves moveAnimations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getTranslationX(), 0f);
        assertEquals(7f, view.getTranslationY(), 0f);
        assertTrue(animator.moveAnimations.isEmpty());
    }

    /**
     * Failure clears loading and leaves no result; success clears loading, stores the result's
     * value and releases the result.
     */
    @Test
    public void loadCallbackClearsLoadingAndKeepsTheValueOnSuccess() {
        AdLoadState state = new AdLoadState();
        state.loading = true;
        new LoadCallback(state).onFailure();
        assertFalse(state.loading);
        assertNull(state.lastResult);
        state.loading = true;
        LoadResult result = new LoadResult("ad");
        new LoadCallback(state).onSuccess(result);
        assertFalse(state.loading);
        assertEquals("ad", state.lastResult);
        assertTrue(result.released);
    }

    /**
     * A response array whose first item is null leaves the queue at its one waiting entry; a real
     * first response goes to the front as a future resolving to it, with the waiting entry still
     * last.
     */
    @Test
    public void drainPushesTheFirstResponseToTheFront() throws Exception {
        AdRequestManager manager = new AdRequestManager();
        ResponseFuture<AdResponse> waiting = new ResponseFuture<>(new AdResponse());
        manager.pendingQueue.entries.add(waiting);
        new QueueDrainTask(manager, new AdResponse[]{null}).run();
        assertEquals(1, manager.pendingQueue.entries.size());
        AdResponse first = new AdResponse();
        new QueueDrainTask(manager, new AdResponse[]{first, new AdResponse()}).run();
        assertSame(first, manager.pendingQueue.entries.getFirst().get());
        assertSame(waiting, manager.pendingQueue.entries.getLast());
    }

    /**
     * Repeated gets return the same DefaultFlagSet.
     */
    @Test
    public void singletonSupplierGivesOneFlagSet() {
        Object flags = SingletonSupplier.INSTANCE.get();
        assertTrue(flags instanceof DefaultFlagSet);
        assertSame(flags, SingletonSupplier.INSTANCE.get());
    }

    /**
     * Reached by TimestampSetter through this class's name and the method name "signal"; it
     * returns 42 when enabled and 7 otherwise, so an expected 42 shows the enabled flag got
     * through.
     */
    public static long signal(Context context, boolean enabled) {
        return enabled ? 42L : 7L;
    }

    /**
     * The builder is marked built, so the setter must copy the message before writing: the old one
     * keeps timestamp 0, the new one gets 42, and built goes back to false.
     */
    @Test
    public void timestampIsSetWithItsBitAndABuiltMessageIsCopiedFirst() throws Exception {
        SignalSettings settings = new SignalSettings();
        settings.enabled = true;
        SignalMessage.Builder builder = new SignalMessage.Builder();
        SignalMessage built = (SignalMessage) builder.message;
        built.presenceBits = 1;
        builder.built = true;
        new TimestampSetter(new SignalEnvironment(app, settings), AdCallsTest.class.getName(), "signal", builder, 0).call();
        SignalMessage now = (SignalMessage) builder.message;
        assertNotSame(built, now);
        assertEquals(0, built.timestamp);
        assertEquals(42L, now.timestamp);
        // The existing presence bit 1 is kept and 8388608 (1 << 23) is ORed in, giving 8388609.
        assertEquals(1 | 8388608, now.presenceBits);
        assertFalse(builder.built);
    }

    /**
     * With no context, each flag checked reports its default; once OwnerRunnable stores the
     * application as the context, values written to the two shared-preference files override those
     * defaults on the next read.
     */
    @Test
    public void flagsKeepTheirDefaultsUntilTheirSourceHasAValue() {
        ContextInitializer.context = null;
        assertFalse(LocationFlags.autoLocationByDynamite.get());
        assertTrue(LocationFlags.autoLocationByGmscore.get());
        MeasurementConfig config = new MeasurementConfig();
        assertFalse(config.isInstanceIdDisabled());
        assertTrue(config.isMeasurementEnabled());
        new OwnerRunnable(new SignalEnvironment(app, new SignalSettings())).run();
        assertSame(app, ContextInitializer.context);
        app.getSharedPreferences("com.google.android.gms.measurement", 0).edit()
                .putBoolean("measurement.integration.disable_firebase_instance_id", true).commit();
        app.getSharedPreferences("com.google.android.gms.ads", 0).edit()
                .putBoolean("gads:auto_location_by_gmscore", false).commit();
        assertTrue(config.isInstanceIdDisabled());
        assertFalse(LocationFlags.autoLocationByGmscore.get());
        // Reset so other tests start without a context.
        ContextInitializer.context = null;
    }

    /**
     * Stub ad with fixed getter values; destroy and performClick record their calls, and
     * recordImpression returns the bundle's "ok" flag.
     */
    static class Ad extends NativeAppInstallAdStub {
        boolean destroyed;
        Bundle clicked;
        public RemoteObjectWrapper getWrappedAd() { return null; }
        public String getHeadline() { return "Headline"; }
        public List getImages() { return Arrays.asList("a", "b"); }
        public String getBody() { return "Body"; }
        public AdImage getIcon() { return null; }
        public String getCallToAction() { return "Install"; }
        public double getStarRating() { return 4.5; }
        public String getStore() { return "Store"; }
        public String getPrice() { return "Free"; }
        public Bundle getExtras() { Bundle b = new Bundle(); b.putString("k", "v"); return b; }
        public void destroy() { destroyed = true; }
        public AdVideoController getVideoController() { return null; }
        public void performClick(Bundle bundle) { clicked = bundle; }
        public boolean recordImpression(Bundle bundle) { return bundle.getBoolean("ok"); }
        public void reportTouchEvent(Bundle bundle) { }
        public AdChoicesInfo getAdChoicesInfo() { return null; }
        public RemoteObjectWrapper getWrappedMedia() { return null; }
        public String getMediationAdapterClassName() { return "Adapter"; }
    }

    /**
     * Marshals one binder call: interface token, optional Bundle, rewind, transact, then rewind
     * the reply and rethrow any exception written into it; handled[0] keeps transact's return
     * value.
     */
    private static Parcel call(Ad ad, int code, Bundle argument, boolean[] handled) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
        if (argument != null) {
            ParcelUtil.writeParcelable(data, argument);
        }
        // Rewinds so transact reads from the start of what was just written.
        data.setDataPosition(0);
        handled[0] = ad.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        // readException consumes the reply's exception header, leaving the returned parcel at the
        // call's result.
        reply.readException();
        return reply;
    }

    /**
     * Each code is checked by its reply or side effect: 3 headline, 8 star rating, 4 image list,
     * 11 extras, 15 impression (1 for ok true), 14 click, 12 destroy; code 99 is refused with
     * false.
     */
    @Test
    public void binderCallsTheMethodOfEachCodeAndRefusesUnknownCodes() throws Exception {
        Ad ad = new Ad();
        boolean[] handled = new boolean[1];
        assertEquals("Headline", call(ad, 3, null, handled).readString());
        assertEquals(4.5, call(ad, 8, null, handled).readDouble(), 0);
        assertEquals(Arrays.asList("a", "b"), call(ad, 4, null, handled).readArrayList(null));
        assertEquals("v", ParcelUtil.readParcelable(call(ad, 11, null, handled), Bundle.CREATOR).getString("k"));
        Bundle ok = new Bundle();
        ok.putBoolean("ok", true);
        assertEquals(1, call(ad, 15, ok, handled).readInt());
        call(ad, 14, ok, handled);
        assertTrue(ad.clicked.getBoolean("ok"));
        call(ad, 12, null, handled);
        assertTrue(ad.destroyed);
        assertTrue(handled[0]);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
        data.setDataPosition(0);
        // An unknown code returns false from transact rather than throwing.
        assertFalse(ad.transact(99, data, Parcel.obtain(), 0));
    }

    /**
     * Two runs share the handler and view but bring separate delegates; the loaded list ends with
     * the view once, so only one run reaches the callback.
     */
    @Test
    public void publisherViewNotifiesOnlyWhenItTakesTheDelegate() {
        List<PublisherAdView> loaded = new ArrayList<>();
        PublisherAdLoadHandler handler = new PublisherAdLoadHandler(loaded::add);
        PublisherAdView view = new PublisherAdView(app);
        new PublisherViewLoadRunnable(handler, view, new AdManagerDelegate() { }).run();
        new PublisherViewLoadRunnable(handler, view, new AdManagerDelegate() { }).run();
        assertEquals(Collections.singletonList(view), loaded);
    }

    /**
     * Starts the player activity with one video in its "arraylist" extra, shows both ad
     * containers, then reports a load failure and expects the native layout, the ad frame and the
     * native banner text all gone.
     */
    @Test
    public void failedPlayerAdHidesThePlayerScreensThreeAdViews() {
        ArrayList<VideoItem> videos = new ArrayList<>(Collections.singletonList(new VideoItem("v", "v", "http://media-feed.example/media/clip1.mp4", null)));
        com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer player = org.robolectric.Robolectric.buildActivity(
                com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer.class,
                new android.content.Intent().putExtra("arraylist", videos)).setup().get();
        player.nativeAdLayout.setVisibility(View.VISIBLE);
        player.googleAdFrame.setVisibility(View.VISIBLE);
        new VideoPlayerAdListener(player).onAdFailedToLoad(3);
        assertEquals(View.GONE, player.nativeAdLayout.getVisibility());
        assertEquals(View.GONE, player.googleAdFrame.getVisibility());
        assertEquals(View.GONE, player.nativeBannerText.getVisibility());
    }
}
