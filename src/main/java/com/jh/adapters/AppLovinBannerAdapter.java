/*
 * Loads an AppLovin MAX adaptive banner into the given container and passes its load, click, close
 * and revenue events to the base banner adapter's notify and report methods. startRequestAd takes
 * the first comma-separated config value as the ad unit, builds a MaxAdView with an event listener
 * and a revenue listener, computes the banner height, then starts the load. Only the first load
 * result (success or failure) is handled, guarded by isLoadBack; a success sizes the view and
 * attaches it to rootView. onPause and onResume stop and restart auto refresh, and
 * onFinishClearCache destroys the view on the UI thread.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.ads.MaxReportManager;
import com.jh.config.AdConfig;
import com.jh.config.BannerListener;
import com.jh.params.BannerParams;
import com.jh.utils.LogUtil;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.TypeUtil;

public class AppLovinBannerAdapter extends BaseBannerAdapter {
    // 接入广告平台的id
    public static final int ADPLAT_ID = 760;
    public static final int ADPLAT_ID2 = 805;
    private static final String NETWORKNAME = "AppLovin";
    private static final String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";
    private int mBannerHeight;
    private String mPid;
    private MaxAdView bannerAdView;
    /**
     * Static, so the platform id taken from the first request is shared by every instance; the
     * load callbacks write it back into adPlatConfig.platId because an exchange fill overwrites
     * that field with ADPLAT_ID2.
     */
    private static int platId = 0;
    /**
     * Set by whichever load callback runs first so that later success or failure callbacks for the
     * same request are ignored; reset to false at each startRequestAd.
     */
    private boolean isLoadBack;
    /**
     * Network name of the loaded ad; the revenue listener reads it to choose how the price is
     * reported.
     */
    private String mBannerLoadName;

    public AppLovinBannerAdapter(ViewGroup viewGroup, Context ctx, BannerListener adListener, AdConfig adConfig, BannerParams bannerParams) {
        super(viewGroup, ctx, adListener, adConfig, bannerParams);
    }

    @Override
    public boolean startRequestAd() {
        // Only the first comma-separated value is used, as the MAX ad unit id; for example
        // "abc,def" gives mPid "abc".
        String[] indexArray = adPlatConfig.adIdVals.split(",");
        if (indexArray.length < 1) {
            return false;
        }
        mPid = indexArray[0];

        // Only a request made while platId is still 0 sets it, so later configs with another
        // platId do not change the shared value.
        if (platId == 0) {
            platId = adPlatConfig.platId;
        }
        log("广告开始 pid : " + mPid);
        log("广告开始 platId : " + platId);
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }
        // ctx is cast to Activity here and throughout, because MaxAdView and the adaptive size
        // lookup need an Activity.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        isLoadBack = false;
        bannerAdView = new MaxAdView(mPid, (Activity) ctx);
        bannerAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                log(" Banner onAdExpanded : ");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                log(" Banner onAdCollapsed : ");

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                log(" Banner onAdLoaded : ");
                // A result that arrives after requestTimeOut has set isTimeOut, or while the
                // activity is finishing, is dropped without any notification.
                if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                if(isLoadBack){
                    return;
                }
                isLoadBack = true;
                if(ad.getNetworkName() != null) mBannerLoadName = ad.getNetworkName();

                log(" Banner Loaded name : " + mBannerLoadName);
                // Reporting is enabled only for AppLovin's own demand, attributed to the stored
                // platId, or for its exchange, attributed to ADPLAT_ID2 (805); any other mediated
                // network sets canReportData to false.
                switch (mBannerLoadName) {
                    case NETWORKNAME:
                        canReportData = true;
                        adPlatConfig.platId = platId;
                        reportRequestAd();
                        reportRequest();
                        break;
                    case NETWORKNAME_EXCHANGE:
                        canReportData = true;
                        adPlatConfig.platId = ADPLAT_ID2;
                        reportRequestAd();
                        reportRequest();
                        break;
                    default:
                        canReportData = false;
                }

                hideCloseBtn();
                notifyRequestAdSuccess();
                RelativeLayout.LayoutParams params;
                // In portrait the banner spans the full width; in landscape it is 360dp converted
                // to px, matching the width used for the height lookup below. The height is
                // mBannerHeight, which is computed before loadAd.
                if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBannerHeight);
                } else {
                    params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx, 360), mBannerHeight);
                }
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                bannerAdView.setLayoutParams(params);
                // The container is emptied first so that this banner is the only child shown.
                if (rootView != null) {
                    rootView.removeAllViews();
                    rootView.addView(bannerAdView);
                }
                notifyShowAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                log(" Banner onAdDisplayed : ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" Banner onAdHidden : ");
                notifyCloseAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                log(" Banner onAdClicked : ");
                notifyClickAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                log(" Banner onAdLoadFailed code: " + error.getCode()+" msg: " + error.getMessage());
                if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                if(isLoadBack){
                    return;
                }
                isLoadBack = true;
                // A failure is reported under the stored platId, which also restores the value if
                // an earlier exchange load had set it to 805.
                adPlatConfig.platId = platId;
                reportRequestAd();
                notifyRequestAdFail(error.getCode()+"");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                log(" Banner onAdDisplayFailed : ");

            }
        });

        bannerAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Every positive revenue goes to AdsHelper, but a price is reported only when the
                // checks below pass. The price is revenue times 1,000,000; for example, 0.0025
                // gives 2500.
                if(ad!= null && ad.getRevenue() > 0) {
                    AdsHelper.getInstance().reportMaxAppPurchase(ad.getRevenue(),
                            ADPLAT_ID, adPlatConfig.adzCode,mBannerLoadName,ad.getRevenuePrecision());
                    String revenuePrecision = ad.getRevenuePrecision();
                    String price = TypeUtil.ObjectToString(ad.getRevenue()* 1000000);
                    // The price is sent only for "exact" precision, or for "estimated" precision
                    // from the Facebook network. AppLovin and exchange fills use the base
                    // reportPrice; other networks go to MaxReportManager under the pid from
                    // getReportPid.
                    if (revenuePrecision.equals("exact")
                            ||(revenuePrecision.equals("estimated") &&
                            ad.getNetworkName().equals("Facebook"))) {
                        if (TextUtils.equals(mBannerLoadName, NETWORKNAME) || TextUtils.equals(mBannerLoadName, NETWORKNAME_EXCHANGE)) {
                            reportPrice(price, 1);
                        } else {
                            String pid = getReportPid(ad, 0);
                            MaxReportManager.getInstance().reportPrice(pid, price);
                        }
                    }
                }
            }
        });
        // The height in dp comes from MAX's adaptive banner size: the activity's width in
        // portrait, or a 360dp width in landscape. It is converted to px before loadAd, so it is
        // ready when onAdLoaded builds the layout params.
        int heightDp = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? MaxAdFormat.BANNER.getAdaptiveSize((Activity) ctx).getHeight()
                : MaxAdFormat.BANNER.getAdaptiveSize(360, ctx).getHeight();
        mBannerHeight = AppLovinSdkUtils.dpToPx(ctx, heightDp);
        bannerAdView.setExtraParameter("adaptive_banner", "true");
        bannerAdView.loadAd();
        return true;
    }

    /**
     * 获取上报的广告pid，部分广告源在pid后追加标记
     */
    private String getReportPid(MaxAd ad,int insteraction){
        String reportName = ad.getNetworkName();
        String pid = ad.getNetworkPlacement();
        // Only Chartboost, IronSource, Verve, or hybid (compared case-insensitively) get
        // insteraction appended to a non-empty placement; for example, placement "p1" with 0
        // becomes "p10". Other networks and empty placements are returned unchanged.
        if (reportName.equals("Chartboost") ||
                reportName.equals("IronSource") || reportName.equals("Verve") ||
                reportName.equalsIgnoreCase("hybid")){
            if(!TextUtils.isEmpty(pid)){
                pid = pid+insteraction;
            }
        }
        return pid;
    }

    @Override
    public void onResume() {
        log("onResume");
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.VISIBLE);
            bannerAdView.startAutoRefresh();
        }
    }

    @Override
    public void onPause() {
        log("onPause");
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
            // Set before stopAutoRefresh so that MAX pauses the refresh at once instead of
            // finishing a pending cycle.
            bannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            bannerAdView.stopAutoRefresh();
        }
    }

    @Override
    public int getCostomSkipOutTime() {
        // The request timeout is 10 seconds, expressed in milliseconds.
        return 10 * 1000;
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. The listener is cleared before destroy so that no more
                // callbacks reach this adapter. Nulling the field turns later onPause and onResume
                // calls into no-ops.
                if (bannerAdView != null) {
                    bannerAdView.setListener(null);
                    bannerAdView.destroy();
                    bannerAdView.removeAllViews();
                    bannerAdView = null;
                }
            }
        });
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // isTimeOut is set before finish so that a load callback arriving later returns early.
        isTimeOut = true;
        finish();
    }

    private void log(String msg) {
        // The tag uses the shared static platId, which is 0 until the first request sets it.
        String tag = platId + "------Max Banner ";
        LogUtil.LogDByDebug(tag + msg);
    }

}
