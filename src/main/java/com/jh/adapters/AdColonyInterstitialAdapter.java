/*
 * Loads and shows an AdColony full-screen interstitial through the shared AdColonyManager and
 * reports its lifecycle to the base interstitial adapter. startRequestAd clears isLoad, splits the
 * configured "appId,zoneId" string and configures the SDK once. It then requests an ad with the
 * confirmation and results dialogs turned off, and the listener stores the returned ad and sets
 * isLoad on a fill. isLoaded and startShowAd both depend on that pair of fields, and startShowAd
 * posts show() to the UI thread. onFinishClearCache destroys the ad and drops the listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.jh.config.AdConfig;
import com.jh.config.InterstitialListener;
import com.jh.params.InterstitialParams;
import com.jh.utils.LogUtil;

public class AdColonyInterstitialAdapter extends BaseInterstitialAdapter {


    /**
     * Holds the last filled ad. A new request does not clear it; only isLoad marks it as belonging
     * to the current request.
     */
    private AdColonyInterstitial interstitialAd;
    /**
     * Reset to false at the start of every request and set true only by a fill that arrives before
     * the timeout.
     */
    private boolean isLoad;
    public static final int ADPLAT_ID = 757;
    /**
     * Built on the first configured request and reused by every later one.
     */
    private AdColonyAdOptions adOptions;

    public AdColonyInterstitialAdapter(Context context, InterstitialListener adListener, AdConfig adConfig, InterstitialParams interstitialParams) {
        super(context, adListener, adConfig, interstitialParams);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // Cleared before any early return, so even a refused request makes isLoaded report false.
        isLoad = false;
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
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return false;
        }
        boolean isConfigured = AdColonyManager.getInstance().init((Activity) ctx, mAppId, mPid);
        // If configuration fails nothing is requested but true is still returned, so no listener
        // callback follows from this call.
        if (isConfigured) {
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

        // runOnUiThread needs the live Activity, so a missing or finishing one silently skips the
        // show.
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Expiry is not consulted here; isLoaded only logs isExpired().
                if (interstitialAd != null && isLoad ) {
                    interstitialAd.show();
                }
            }
        });
    }


    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        this.finish();
    }

    @Override
    public boolean isLoaded() {
        if (interstitialAd != null) {
            log("isExpired " + interstitialAd.isExpired());
        }
        return interstitialAd != null && isLoad;
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        if (listener != null) {
            listener = null;
        }
    }

    private AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

        @Override
        public  void onRequestFilled(AdColonyInterstitial ad) {
            // A fill after the timeout is neither reported nor kept.
            if (isTimeOut) {
                return;
            }
            log("onRequestFilled");
            // Stored before success is reported, so isLoaded() is true during this notification.
            isLoad = true;
            interstitialAd = ad;
            notifyRequestAdSuccess();

        }

        @Override
        public  void onRequestNotFilled(AdColonyZone zone) {
            // Failures after the timeout are dropped as well, matching the fill case.
            if (isTimeOut) {
                return;
            }
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public  void onOpened(AdColonyInterstitial ad) {
            // Opened, closed and clicked events are forwarded without the timeout check.
            log("onOpened");
            notifyShowAd();
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            log("onClosed");
            notifyCloseAd();
        }

        @Override
        public  void onExpiring(AdColonyInterstitial ad) {
            log("onExpiring");
        }
        @Override
        public  void onLeftApplication(AdColonyInterstitial ad) {
            log("onLeftApplication");
        }

        @Override
        public  void onClicked(AdColonyInterstitial ad) {
            log("onClicked");
            notifyClickAd();
        }

    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Adcolony Inter " + msg);
    }
}
