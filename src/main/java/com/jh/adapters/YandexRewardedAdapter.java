/*
 * Loads and shows a Yandex rewarded ad and forwards its load, show, dismiss, reward and click
 * events to the base video adapter. startRequestAd refuses below Android 6 or without a second id
 * in the configured string. Otherwise, on the UI thread, it destroys any earlier RewardedAd,
 * builds a new one bound to the shared rewardedListener and loads it. The isLoad flag set by
 * onAdLoaded, together with the ad's own isLoaded, decides both isLoaded and startShowAd.
 * onFinishClearCache destroys the current ad.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jh.config.AdConfig;
import com.jh.config.VideoListener;
import com.jh.params.VideoParams;
import com.jh.utils.LogUtil;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public class YandexRewardedAdapter extends BaseVideoAdapter {
    /**
     * Created and replaced on the UI thread in startRequestAd; destroyed there or in
     * onFinishClearCache.
     */
    private RewardedAd rewardedAd;
    private boolean isLoad;
    public static final int ADPLAT_ID = 844;

    public YandexRewardedAdapter(Context context, VideoListener adListener, AdConfig adConfig, VideoParams videoParams) {
        super(context, adListener, adConfig, videoParams);

    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // Checked before isLoad is reset, so on these devices an earlier isLoad value is left
        // unchanged.
        if (AdsHelper.getInstance().isUnderAndroid6()) {
            return false;
        }
        isLoad = false;
        String[] mKeys = adPlatConfig.adIdVals.split(",");
        // Only mKeys[1] is used, but a string with no comma gives one part and refuses the
        // request.
        if (mKeys.length < 2) {
            return false;
        }
        // the second entry of adIdVals is the ad unit id
        String mPid = mKeys[1];
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }
        if (ctx == null || ((Activity) ctx).isFinishing()){
            return false;
        }

        String adUnitId = mPid;
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous ad is destroyed before the new one replaces it, so at most one
                // RewardedAd is held at a time.
                if (rewardedAd != null) {
                    rewardedAd.destroy();
                    rewardedAd = null;
                }
                rewardedAd = new RewardedAd(ctx);
                rewardedAd.setAdUnitId(adUnitId);
                rewardedAd.setRewardedAdEventListener(rewardedListener);
                AdRequest adRequest = new AdRequest.Builder().build();
                rewardedAd.loadAd(adRequest);
            }
        });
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
                // Both the adapter flag and the SDK's own isLoaded must hold, so an ad the SDK no
                // longer reports as loaded is not shown.
                if (rewardedAd != null && isLoad && rewardedAd.isLoaded()) {
                    rewardedAd.show();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && isLoad && rewardedAd.isLoaded();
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
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    /**
     * Shared by every RewardedAd this adapter creates; unlike the AdColony adapters, none of its
     * callbacks check isTimeOut.
     */
    RewardedAdEventListener rewardedListener = new RewardedAdEventListener() {

        @Override
        public void onAdLoaded() {
            log("onLoad");
            // Set before success is reported, so isLoaded() is true during this notification.
            isLoad = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            // The SDK's error description, prefixed with "onNoAd:", is passed through as the
            // failure reason.
            log("onNoAd:" + adRequestError.getDescription());
            notifyRequestAdFail("onNoAd:" + adRequestError.getDescription());
        }

        @Override
        public void onAdShown() {
            log("onDisplay");
            notifyVideoStarted();
        }

        @Override
        public void onAdDismissed() {
            log("onDismiss");
            notifyCloseVideoAd();
        }

        // Leaving and returning to the app are ignored, and impressions are only logged.
        @Override
        public void onLeftApplication() {
        }

        @Override
        public void onReturnedToApplication() {
        }

        @Override
        public void onRewarded(@NonNull Reward reward) {
            log("onReward");
            // Each reward reports completion and then the reward with an empty string.
            notifyVideoCompleted();
            notifyVideoRewarded("");
        }

        @Override
        public void onAdClicked() {
            log("onClick");
            notifyClickAd();
        }

        @Override
        public void onImpression(@Nullable ImpressionData impressionData) {
            log("onImpression");
        }

    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Yandex Video " + msg);
    }
}
