/*
 * Requests an AdColony banner view for a host container and forwards the SDK's fill, failure,
 * close and click callbacks to the base banner adapter's notify methods. startRequestAd reads an
 * app id and a zone id from the configured id string. It then has the shared AdColonyManager
 * configure the SDK and requests a banner through the single listener field. A filled view is
 * stored in adView and added to the container, and onFinishClearCache destroys it and drops the
 * listener. Fill and failure callbacks that arrive after isTimeOut is set are ignored.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.jh.config.AdConfig;
import com.jh.config.BannerListener;
import com.jh.params.BannerParams;
import com.jh.utils.LogUtil;

public class AdColonyBannerAdapter extends BaseBannerAdapter {

    /**
     * Set only by onRequestFilled; destroyed and cleared in onFinishClearCache.
     */
    private AdColonyAdView adView;
    public static final int ADPLAT_ID = 757;

    public AdColonyBannerAdapter(ViewGroup viewGroup, Context context, BannerListener adListener, AdConfig adConfig, BannerParams bannerParams) {
        super(viewGroup, context, adListener, adConfig, bannerParams);
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // adIdVals is read as "appId,zoneId"; for "app1,zone9" mKeys is ["app1","zone9"]. A value
        // without a comma gives one element and the request is refused.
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
        // ctx is cast to Activity here and in the callbacks, so the adapter needs an Activity
        // context; a finishing Activity refuses the request.
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return false;
        }
        boolean isConfigured = AdColonyManager.getInstance().init((Activity) ctx, mAppId, mPid);
        // When configuration fails no banner is requested but true is still returned, so no fill
        // or failure callback follows from this call.
        if (isConfigured) {
            AdColonyAdOptions options = new AdColonyAdOptions();
            AdColony.requestAdView(mPid, listener, AdColonyAdSize.BANNER, options);
        }else {
            log("sdk未初始化");
        }
        return true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        this.finish();
    }

    @Override
    public void onFinishClearCache() {

        log("onFinishClearCache");

        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (listener != null) {
            listener = null;
        }
    }

    /**
     * One listener instance serves every request this adapter makes.
     */
    private AdColonyAdViewListener listener = new AdColonyAdViewListener() {

        @Override
        public void onRequestFilled(AdColonyAdView ad) {
            if (isTimeOut) {
                return;
            }

            if (ctx == null || ((Activity) ctx).isFinishing()){
                return;
            }
            log("onRequestFilled");
            // Success is reported before the view is stored in adView and added to the container.
            notifyRequestAdSuccess();
            adView = ad;
            addAdView(ad);
        }

        @Override
        public  void onRequestNotFilled(AdColonyZone zone) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()){
                return;
            }
            log("onRequestNotFilled");
            notifyRequestAdFail("onRequestNotFilled");
        }

        @Override
        public  void onOpened(AdColonyAdView ad) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()){
                return;
            }
            log("onOpened");
        }

        @Override
        public  void onClosed(AdColonyAdView ad) {
            log("onClosed");
            notifyCloseAd();
        }

        @Override
        public  void onClicked(AdColonyAdView ad) {
            log("onClicked");
              notifyClickAd();
        }

        @Override
        public  void onLeftApplication(AdColonyAdView ad) {
            log("onLeftApplication");
        }

    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Adcolony Banner " + msg);
    }
}
