/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    /** Whether requests fill; the stand-in's caller may set it. */
    public static boolean fill = true;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Activity activity;
    static AdColonyRewardListener rewardListener;

    /**
     * This stub ignores the zone ids and app options, unlike the AdColony SDK, which configures
     * the listed zones with them.
     */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (activity == null || appId == null || appId.isEmpty()) {
            return false;
        }
        AdColony.activity = activity;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (activity == null) {
            return false;
        }
        MAIN.post(() -> {
            // Fill rests only on the static fill flag here, never on a server.
            if (fill) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        if (activity == null) {
            return false;
        }
        MAIN.post(() -> {
            if (fill) {
                listener.onRequestFilled(new AdColonyAdView(activity, listener, size));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }
}
