/* Stand-in for the Yandex Mobile Ads SDK (ad services are not rebuilt): called members only. Loads
 * fill, and shows play, through the listener on the main looper. */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAd {
    /** Whether loads fill; the stand-in's caller may set it. */
    public static boolean fill = true;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private RewardedAdEventListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fill && adUnitId != null && !adUnitId.isEmpty()) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
            }
        });
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    /** Plays the loaded ad once: shown, impression, reward, dismissed. */
    public void show() {
        if (!isLoaded()) {
            return;
        }
        loaded = false;
        main.post(() -> {
            listener.onAdShown();
            listener.onImpression(() -> "{\"adUnitId\":\"" + adUnitId + "\"}");
        });
        main.post(() -> {
            listener.onRewarded(new Reward() {
                public int getAmount() {
                    return 1;
                }

                public String getType() {
                    return "reward";
                }
            });
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
