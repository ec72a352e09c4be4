/*
 * Loads and shows an AdColony rewarded video through the interstitial API and reports the video
 * lifecycle and reward to the base video adapter. startRequestAd clears isLoad, splits
 * "appId,zoneId", configures the SDK through AdColonyManager and requests an ad with dialogs
 * turned off. On a fill before the timeout, the listener stores the ad, sets isLoad, reports
 * success and registers a reward listener on the SDK. startShowAd and isLoaded also require the ad
 * not to be expired. onFinishClearCache destroys the ad and drops the listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.jh.config.AdConfig;
import com.jh.config.VideoListener;
import com.jh.params.VideoParams;
import com.jh.utils.LogUtil;

public class AdColonyVideoAdapter extends BaseVideoAdapter {


    /**
     * Last filled ad, kept across new requests; isLoad tells whether it belongs to the current
     * one.
     */
    private AdColonyInterstitial videoAd;
    private boolean isLoad;
    public static final int ADPLAT_ID = 757;
    private AdColonyAdOptions adOptions;

    public AdColonyVideoAdapter(Context context, VideoListener adListener, AdConfig adConfig, VideoParams videoParams) {
        super(context, adListener, adConfig, videoParams);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // Cleared first so isLoaded stays false for the whole new request, even if it is refused
        // below.
        isLoad = false;
        // For "app1,zone9" mKeys[0] is the app id and mKeys[1] the zone id; fewer than two parts
        // refuses the request.
        String[] mKeys = adPlatConfig.adIdVals.split(",");
        if (mKeys.length < 2) {
            return false;
        }
        String mAppId = mKeys[0];
        String mPid = mKeys[1];
        log("appid "+ mAppId);
        log("mPid "+ mPid);
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mPid)) {
            return false;
        }
        // Show and the callbacks cast ctx to Activity, so a missing or finishing Activity refuses
        // the request up front.
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return false;
        }
        boolean isConfigured = AdColonyManager.getInstance().init((Activity) ctx, mAppId, mPid);
        // On failed configuration nothing is requested, yet true is returned, so no listener
        // callback follows from this call.
        if (isConfigured) {
            // Options are built once and reused for every later request of this adapter.
            if(adOptions ==  null){
                adOptions = new AdColonyAdOptions().enableConfirmationDialog(false)
                        .enableResultsDialog(false);
            }
            AdColony.requestInterstitial(mPid, listener, adOptions);
        }else {
            log("sdk未初始化");
        }
        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAd != null && isLoad){
                    // An expired ad is silently not shown, and no callback is sent for it.
                    if(!videoAd.isExpired()) {
                        videoAd.show();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isLoaded() {
        if (videoAd != null) {
            log("isExpired " + videoAd.isExpired());
        }
        // Unlike the interstitial adapter, this also requires videoAd.isExpired() to be false.
        return videoAd != null && isLoad && !videoAd.isExpired();
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        this.finish();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }

        if (listener != null) {
            listener = null;
        }
    }

    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // A fill after the timeout is neither reported nor kept.
            if (isTimeOut) {
                return;
            }
            log("onRequestFilled");
            // Stored before success is reported, so isLoaded() is true during this notification.
            isLoad = true;
            videoAd = ad;
            notifyRequestAdSuccess();

            // The reward listener is set on the AdColony class rather than on videoAd, and a new
            // one is registered on each fill.
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(final AdColonyReward reward) {
                    log("onReward");
                    // Each reward reports completion first, then the reward with an empty string
                    // argument.
                    notifyVideoCompleted();
                    notifyVideoRewarded("");
                }
            });
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if (isTimeOut) {
                return;
            }
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            log("onOpened");
            // Opened maps to video start and closed to video close; neither checks the timeout
            // flag.
            notifyVideoStarted();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            log("onClosed");
            notifyCloseVideoAd();
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // Only logged. isLoaded() still decides through videoAd.isExpired().
            log("onExpiring");
        }
        @Override
        public void onLeftApplication(AdColonyInterstitial ad) {
            log("onLeftApplication");
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            log("onClicked");
            notifyClickAd();
        }

    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Adcolony Video " + msg);
    }
}
