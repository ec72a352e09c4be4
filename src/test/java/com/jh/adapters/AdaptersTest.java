/*
 * Robolectric tests for banner, interstitial and rewarded-video ad adapters. Each test drives
 * adapters through request, show, timeout or expiry and checks the listener steps they report. One
 * Heard object implements all three listener interfaces and records each callback as a word, so a
 * test compares the whole sequence as one string. Adapter results arrive on the main looper, so
 * tests idle it before asserting. The static config and idle helpers are shared with another test
 * class.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.jh.config.AdConfig;
import com.jh.config.BannerListener;
import com.jh.config.InterstitialListener;
import com.jh.config.VideoListener;
import com.jh.params.BannerParams;
import com.jh.params.InterstitialParams;
import com.jh.params.VideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /** Hears every step of an adapter, in order. */
    static class Heard implements BannerListener, InterstitialListener, VideoListener {
        /**
         * Records calls in order as words. Both close callbacks record the same word, close.
         */
        final List<String> steps = new ArrayList<>();
        /** The adapter's isLoaded(), asked when success is heard. */
        BooleanSupplier loaded = () -> true;

        public void onRequestAdSuccess() { steps.add(loaded.getAsBoolean() ? "success" : "success before load"); }
        public void onRequestAdFail(String error) { steps.add("fail"); }
        public void onClickAd() { steps.add("click"); }
        public void onShowAd() { steps.add("show"); }
        public void onCloseAd() { steps.add("close"); }
        public void onVideoStarted() { steps.add("started"); }
        public void onVideoCompleted() { steps.add("completed"); }
        public void onVideoRewarded(String reward) { steps.add("rewarded"); }
        public void onCloseVideoAd() { steps.add("close"); }

        @Override
        public String toString() {
            return steps.toString();
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh activity and
     * an empty Heard.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Heard heard = new Heard();

    /**
     * adIdVals holds comma-separated ids, with "appId,unitId" used as a valid pair. adzCode names
     * the slot, and "slot" appears in report logs.
     */
    static AdConfig config(int platId, String ids) {
        AdConfig config = new AdConfig();
        config.platId = platId;
        config.adIdVals = ids;
        config.adzCode = "slot";
        return config;
    }

    /**
     * Runs every task queued on the main looper, which is where adapter callbacks arrive.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdColonyBannerAdapter banner(FrameLayout root, String ids) {
        return new AdColonyBannerAdapter(root, activity, heard, config(AdColonyBannerAdapter.ADPLAT_ID, ids), new BannerParams());
    }

    @Test
    public void adColonyBannerFillsIntoRootViewAndHearsClick() {
        FrameLayout root = new FrameLayout(activity);
        // The fill only lands after idling. Before that, startRequestAd has just reported that the
        // request started.
        assertTrue(banner(root, "appId,unitId").startRequestAd());
        idle();
        assertTrue(root.getChildAt(0) instanceof AdColonyAdView);
        root.getChildAt(0).performClick();
        // Clicking the ad view that was added as the root's first child reaches the listener as
        // click.
        assertEquals("[success, click]", heard.toString());
    }

    @Test
    public void adColonyInterstitialRequestsShowsAndCloses() {
        AdColonyInterstitialAdapter adapter =
                new AdColonyInterstitialAdapter(activity, heard, config(AdColonyInterstitialAdapter.ADPLAT_ID, "appId,unitId"), new InterstitialParams());
        // Wires isLoaded into Heard, so a success reported before the ad counts as loaded would
        // read "success before load".
        heard.loaded = adapter::isLoaded;
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idle();
        assertEquals("[success, show, close]", heard.toString());
    }

    private void requestShowRewardAndClose(BaseVideoAdapter adapter) {
        heard.loaded = adapter::isLoaded;
        assertTrue(adapter.startRequestAd());
        idle();
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idle();
        assertEquals("[success, started, completed, rewarded, close]", heard.toString());
        // Showing consumes the ad, so isLoaded is false after close.
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void adColonyVideoRequestsShowsRewardsAndCloses() {
        requestShowRewardAndClose(new AdColonyVideoAdapter(activity, heard, config(AdColonyVideoAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams()));
    }

    @Test
    public void yandexRewardedRequestsShowsRewardsAndCloses() {
        requestShowRewardAndClose(new YandexRewardedAdapter(activity, heard, config(YandexRewardedAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams()));
    }

    @Test
    public void badIdsOrFinishingActivityRequestNothing() {
        FrameLayout root = new FrameLayout(activity);
        // Both id parts must be present. An id list with one part only, an empty app id or an
        // empty unit id makes each adapter refuse the request.
        assertFalse(banner(root, "appIdOnly").startRequestAd());
        assertFalse(banner(root, ",unitId").startRequestAd());
        assertFalse(new AdColonyVideoAdapter(activity, heard, config(AdColonyVideoAdapter.ADPLAT_ID, "appId,"), new VideoParams()).startRequestAd());
        assertFalse(new YandexRewardedAdapter(activity, heard, config(YandexRewardedAdapter.ADPLAT_ID, "appIdOnly"), new VideoParams()).startRequestAd());
        // Once the activity is finishing, even valid ids are refused.
        activity.finish();
        assertFalse(banner(root, "appId,unitId").startRequestAd());
        assertFalse(new YandexRewardedAdapter(activity, heard, config(YandexRewardedAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams()).startRequestAd());
        idle();
        // No listener step and no child view appear, even after idling, so refused requests leave
        // nothing queued.
        assertEquals("[]", heard.toString());
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void timedOutRequestsDropTheirFill() {
        FrameLayout root = new FrameLayout(activity);
        AdColonyBannerAdapter adapter = banner(root, "appId,unitId");
        assertTrue(adapter.startRequestAd());
        // The timeout comes right after the request and before idling, so the pending fill must be
        // dropped when it arrives.
        adapter.requestTimeOut();
        AdColonyInterstitialAdapter interstitial =
                new AdColonyInterstitialAdapter(activity, heard, config(AdColonyInterstitialAdapter.ADPLAT_ID, "appId,unitId"), new InterstitialParams());
        AdColonyVideoAdapter video = new AdColonyVideoAdapter(activity, heard, config(AdColonyVideoAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams());
        YandexRewardedAdapter yandex = new YandexRewardedAdapter(activity, heard, config(YandexRewardedAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams());
        // Every other adapter type gets the same request-then-timeout sequence.
        for (BaseAdapter<?> other : new BaseAdapter<?>[] {interstitial, video, yandex}) {
            assertTrue(other.startRequestAd());
            other.requestTimeOut();
        }
        idle();
        assertEquals("[]", heard.toString());
        assertEquals(0, root.getChildCount());
        assertFalse(interstitial.isLoaded() || video.isLoaded() || yandex.isLoaded());
    }

    @Test
    public void expiredAdColonyVideoIsNotLoadedButInterstitialStillIs() {
        AdColonyVideoAdapter video = new AdColonyVideoAdapter(activity, heard, config(AdColonyVideoAdapter.ADPLAT_ID, "appId,unitId"), new VideoParams());
        AdColonyInterstitialAdapter interstitial =
                new AdColonyInterstitialAdapter(activity, heard, config(AdColonyInterstitialAdapter.ADPLAT_ID, "appId,unitId"), new InterstitialParams());
        video.startRequestAd();
        interstitial.startRequestAd();
        idle();
        // After two hours the video no longer counts as loaded, while the interstitial still does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertFalse(video.isLoaded());
        assertTrue(interstitial.isLoaded());
    }
}
