/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    /** A filled ad expires an hour after its fill. */
    private static final long EXPIRY_MS = 60 * 60 * 1000;

    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;
    private boolean destroyed;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
        AdColony.MAIN.postDelayed(this::expire, EXPIRY_MS);
    }

    /** Shows the ad: it opens, rewards a set reward listener, and closes. False once expired. */
    public boolean show() {
        if (expired || destroyed) {
            return false;
        }
        expired = true;
        AdColony.MAIN.post(() -> listener.onOpened(this));
        AdColony.MAIN.post(() -> {
            if (AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward(zoneId));
            }
            listener.onClosed(this);
        });
        return true;
    }

    /** Whether the ad has expired, or been shown. */
    public boolean isExpired() {
        return expired;
    }

    /** Destroys the ad. */
    public boolean destroy() {
        destroyed = true;
        return true;
    }

    /** The ad's time runs out: the SDK says so and the ad can't show. */
    private void expire() {
        if (!expired && !destroyed) {
            expired = true;
            listener.onExpiring(this);
        }
    }
}
