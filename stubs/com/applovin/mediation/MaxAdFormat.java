/* Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): called members only. A load fills
 * through the listener on the main looper, from a network and with a revenue the caller may set. */
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50, 90);

    private static final int TABLET_WIDTH_DP = 728;
    private final int phoneHeightDp;
    private final int tabletHeightDp;

    private MaxAdFormat(int phoneHeightDp, int tabletHeightDp) {
        this.phoneHeightDp = phoneHeightDp;
        this.tabletHeightDp = tabletHeightDp;
    }

    /** The size, in dp, of an adaptive banner as wide as the screen. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return getAdaptiveSize((int) (metrics.widthPixels / metrics.density), activity);
    }

    /** The size, in dp, of an adaptive banner of the given width in dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, widthDp >= TABLET_WIDTH_DP ? tabletHeightDp : phoneHeightDp);
    }
}
