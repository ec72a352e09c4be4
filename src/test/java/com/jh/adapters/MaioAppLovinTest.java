/*
 * Robolectric tests for a Maio rewarded-video adapter and an AppLovin banner adapter, reusing the
 * config, idle and Heard helpers of AdaptersTest. Static flags on MaioAds and MaxAdView steer
 * skip, fill, network name and revenue precision. An @After hook restores their defaults after
 * each test. Report output is checked through log lines that ShadowLog captures under the report
 * tags.
 */
package com.jh.adapters;

import static com.jh.adapters.AdaptersTest.config;
import static com.jh.adapters.AdaptersTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.ads.MaxReportManager;
import com.jh.params.BannerParams;
import com.jh.params.VideoParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import jp.maio.sdk.android.MaioAds;

@RunWith(RobolectricTestRunner.class)
public class MaioAppLovinTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdaptersTest.Heard heard = new AdaptersTest.Heard();

    @After
    public void resetStandIns() {
        // These flags are static, so without this reset a value set in one test would carry over
        // into the next.
        MaioAds.skip = false;
        MaxAdView.fill = true;
        MaxAdView.networkName = "AppLovin";
        MaxAdView.revenuePrecision = "exact";
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Checks that the request started, then idles, so the returned adapter already holds its load
     * result.
     */
    private MaioVideoAdapter requestMaio(String ids, AdaptersTest.Heard listener) {
        MaioVideoAdapter adapter = new MaioVideoAdapter(activity, listener, config(MaioVideoAdapter.ADPLAT_ID, ids), new VideoParams());
        assertTrue(adapter.startRequestAd());
        idle();
        return adapter;
    }

    @Test
    public void maioRequestsShowsWithOverlayRewardsAndCompletes() {
        MaioVideoAdapter adapter = requestMaio("mediaId,zone1", heard);
        assertTrue(adapter.isLoaded());
        int children = content().getChildCount();
        adapter.startShowAd();
        // Showing adds one overlay child to the activity content view immediately, before any
        // idling.
        assertEquals(children + 1, content().getChildCount());
        idle();
        // Here the reward is heard before completed.
        assertEquals("[success, started, rewarded, completed, close]", heard.toString());
    }

    @Test
    public void maioSkippedPlayGivesNoRewardAndOverlayTouchClosesOnce() {
        MaioVideoAdapter adapter = requestMaio("mediaId,zone1", heard);
        // With skip set, playback gives neither a reward nor completion, and close is heard before
        // started.
        MaioAds.skip = true;
        int children = content().getChildCount();
        adapter.startShowAd();
        long now = SystemClock.uptimeMillis();
        // A single down touch on the overlay, which sits at the old child count, removes it.
        content().getChildAt(children).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(children, content().getChildCount());
        idle();
        assertEquals("[success, close, started]", heard.toString());
    }

    @Test
    public void maioIgnoresCallbacksOfAnotherZone() {
        // Two adapters share a media id but use different zones. Showing zone B must not reach
        // zone A's listener, which hears only its own success.
        requestMaio("mediaId,zoneA", heard);
        MaioVideoAdapter other = requestMaio("mediaId,zoneB", new AdaptersTest.Heard());
        other.startShowAd();
        idle();
        assertEquals("[success]", heard.toString());
    }

    private FrameLayout loadAppLovin(String network) {
        MaxAdView.networkName = network;
        FrameLayout root = new FrameLayout(activity);
        assertTrue(new AppLovinBannerAdapter(root, activity, heard, config(AppLovinBannerAdapter.ADPLAT_ID, "unitId"), new BannerParams()).startRequestAd());
        idle();
        return root;
    }

    @Test
    public void appLovinBannerReportsOnlyFillsOfItsOwnNetworks() {
        FrameLayout root = loadAppLovin("AppLovin");
        assertTrue(root.getChildAt(0) instanceof MaxAdView);
        assertEquals("[success, show]", heard.toString());
        // A fill from the AppLovin network logs requestAd, request, purchase with its revenue and
        // network and precision, then a price line, all under platId 760.
        assertEquals("[requestAd platId=760 adzCode=slot, request platId=760 adzCode=slot, "
                        + "purchase 0.0025 platId=760 adzCode=slot network=AppLovin precision=exact, price 2500.0 type=1 platId=760 adzCode=slot]",
                logs(AdsHelper.REPORT_TAG).toString());
        ShadowLog.clear();

        loadAppLovin("APPLOVIN_EXCHANGE");
        // A fill from the APPLOVIN_EXCHANGE network reports its request under platId 805.
        assertTrue(logs(AdsHelper.REPORT_TAG).contains("request platId=805 adzCode=slot"));
        ShadowLog.clear();

        loadAppLovin("Mintegral");
        // A fill from another network logs only the purchase under the report tag, and its price
        // goes to the MaxReportManager tag with a placement id.
        assertEquals("[purchase 0.0025 platId=760 adzCode=slot network=Mintegral precision=exact]",
                logs(AdsHelper.REPORT_TAG).toString());
        assertEquals("[price 2500.0 pid=placement]", logs(MaxReportManager.TAG).toString());
        ShadowLog.clear();

        // An estimated revenue of a network other than Facebook reports no price.
        MaxAdView.revenuePrecision = "estimated";
        loadAppLovin("Mintegral");
        assertTrue(logs(MaxReportManager.TAG).isEmpty());
    }

    @Test
    public void appLovinDropsLoadFailureAfterTimeout() {
        // With fill off the load fails, and the timeout before idling must swallow that failure
        // too, so nothing is heard.
        MaxAdView.fill = false;
        AppLovinBannerAdapter adapter = new AppLovinBannerAdapter(new FrameLayout(activity), activity, heard,
                config(AppLovinBannerAdapter.ADPLAT_ID, "unitId"), new BannerParams());
        assertTrue(adapter.startRequestAd());
        adapter.requestTimeOut();
        idle();
        assertEquals("[]", heard.toString());
    }
}
