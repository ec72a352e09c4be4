/*
 * Requests and shows a maio video through the MaioManager wrapper. startRequestAd needs a media id
 * and a zone id as comma-separated config values; it initializes maio with the media id and
 * requests the zone's ad only once initialization reports back. One shared adListener receives all
 * callbacks, acts only on those for mZoneId, and maps them to the base adapter: availability
 * becomes request success, and a finish that was not skipped becomes reward plus completion.
 * startShowAd adds a full-screen overlay with its own close hook before calling showAd on the UI
 * thread.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.jh.config.AdConfig;
import com.jh.config.VideoListener;
import com.jh.params.VideoParams;
import com.jh.utils.FullScreenViewManager;
import com.jh.utils.LogUtil;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;

public class MaioVideoAdapter extends BaseVideoAdapter{

    public static final int ADPLAT_ID = 755;

    private boolean adLoaded = false;

    /**
     * Zone id from the second config value; every callback compares against it, so it must be set
     * by startRequestAd before any callback arrives.
     */
    private String mZoneId = null;

    public MaioVideoAdapter(Context ctx, VideoListener adListener, AdConfig adConfig, VideoParams videoParams) {
        super(ctx, adListener, adConfig, videoParams);
    }

    @Override
    public boolean startRequestAd() {
        // When AdsHelper reports a device below Android 6, no request is made and false is
        // returned.
        if(AdsHelper.getInstance().isUnderAndroid6()){
            return false;
        }
        String[] indexArray = adPlatConfig.adIdVals.split(",");

        // media id and zone id are both required
        if (indexArray.length < 2) {
            return false;
        } else {
            // For example, "m1,z1" gives media id "m1" and zone "z1"; any further values are
            // ignored.
            String mediaId = indexArray[0];
            mZoneId = indexArray[1];

            MaioManager.getInstance().initialize((Activity) ctx, mediaId, new MaioManager.InitListener() {
                @Override
                public void onMaioInitialized() {
                    log("广告开始请求 zoneId:" + mZoneId);
                    // The ad is requested only after initialization completes. startRequestAd has
                    // already returned true, so success arrives later through onChangedCanShow.
                    MaioManager.getInstance().loadAd(mZoneId, adListener);
                }
            });

            return true;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void startShowAd() {
        log("startShowAd 准备展示广告");
        isVideoClose = false;
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Touching the overlay's close control calls customCloseAd, the same path that
                // onClosedAd uses.
                FullScreenViewManager.getInstance(ctx).addFullScreenView(new FullScreenViewManager.CloseListener() {
                    @Override
                    public void onTouchCloseAd() {
                        customCloseAd();
                    }
                });
                MaioManager.getInstance().showAd(mZoneId,adListener);
            }
        });

    }
    @Override
    public boolean isLoaded() {
        log("isLoaded"+ MaioAds.canShow(mZoneId));
        // Readiness is queried directly from MaioAds for the zone, not taken from the callbacks.
        return MaioAds.canShow(mZoneId);
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        finish();
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if(ctx == null || ((Activity)ctx).isFinishing()) {
            return;
        }
    }
    /**
     * 打印日志
     */
    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Maio Video ";
        LogUtil.LogDByDebug(tag + msg);
    }

    /**
     * 广告SDK回调
     */
    MaioManager.AdListener adListener = new MaioManager.AdListener() {
    @Override
    public void onInitialized() {
    }

    @Override
    public void onOpenAd(String zoneId) {
        if (mZoneId.equals(zoneId)) {
            log("onOpenAd :" + zoneId);
            notifyVideoStarted();
        }
    }

    @Override
    public void onChangedCanShow(String zoneId, boolean isLoad) {
        log("onChangedCanShow zoneId: " + zoneId +" isLoad: " + isLoad);
        // Only a change to showable for this zone counts as a successful request; a change to not
        // showable is only logged.
        if (mZoneId.equals(zoneId) && isLoad) {
            log("onChangedCanShow 请求成功:" + zoneId);
            notifyRequestAdSuccess();
        }
    }

    @Override
    public void onStartedAd(String zoneId) {
        if (mZoneId.equals(zoneId)) {
            log("onStartedAd :" + zoneId);
        }
    }

    @Override
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
        if (mZoneId.equals(zoneId)) {
            log("onFinishedAd zoneId: " + zoneId +" skipped: " + skipped);
            // A skipped video triggers neither reward nor completion here; the close still arrives
            // separately through onClosedAd.
            if (!skipped) {
                notifyVideoRewarded("");
                notifyVideoCompleted();
            }
        }
    }

    @Override
    public void onClickedAd(String zoneId) {
        if (mZoneId.equals(zoneId)) {
            log("onClickedAd 点击广告:" + zoneId);
            notifyClickAd();
        }
    }

    @Override
    public void onClosedAd(String zoneId) {
        if (mZoneId.equals(zoneId)) {
            log("onClosedAd 关闭广告:" + zoneId);
            customCloseAd();
        }
    }

    @Override
    public void onFailed(FailNotificationReason fail, String zoneId) {
        // The failure reason's enum name is passed on as the error code.
        if (mZoneId.equals(zoneId)) {
            log("onFailed 广告error:" + fail.name());
            notifyRequestAdFail(fail.name());
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError adError) {

    }

    @Override
    public void onAdFailedToShow(@NonNull AdError adError) {

    }
};
}
