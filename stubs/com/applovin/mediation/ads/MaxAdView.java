/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): called members only. A load fills
 * through the listener on the main looper, from a network and with a revenue the caller may set. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** A MAX banner; a tap on it is the ad's click. */
public class MaxAdView extends RelativeLayout {
    /** Whether loads fill, and from which network with what revenue; the stand-in's caller may set them. */
    public static boolean fill = true;
    public static String networkName = "AppLovin";
    public static String networkPlacement = "placement";
    public static double revenue = 0.0025;
    public static String revenuePrecision = "exact";

    private static final int NO_FILL = 204;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (listener != null && ad != null) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** The stand-in knows no extra parameters; they change nothing. */
    public void setExtraParameter(String key, String value) {
    }

    /** Loads a banner: loaded, then the revenue paid; or the load fails. */
    public void loadAd() {
        final MaxAd filled = fill ? newAd() : null;
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (filled == null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return NO_FILL;
                    }

                    public String getMessage() {
                        return "No Fill";
                    }
                });
                return;
            }
            ad = filled;
            listener.onAdLoaded(filled);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(filled);
            }
        });
    }

    private static MaxAd newAd() {
        final String name = networkName;
        final String placement = networkPlacement;
        final double paid = revenue;
        final String precision = revenuePrecision;
        return new MaxAd() {
            public String getNetworkName() {
                return name;
            }

            public String getNetworkPlacement() {
                return placement;
            }

            public double getRevenue() {
                return paid;
            }

            public String getRevenuePrecision() {
                return precision;
            }
        };
    }

    /** The stand-in loads only when asked, so there is no refresh to start or stop. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
