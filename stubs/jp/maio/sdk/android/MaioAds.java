/* Stand-in for the Maio SDK (ad services are not rebuilt): called members only. After init every
 * zone of the media has an ad; a show plays through the listener on the main looper. */
package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MaioAds {
    /** Whether the viewer skips the plays; the stand-in's caller may set it. */
    public static boolean skip = false;

    private static final int DURATION_S = 30;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static MaioAdsListenerInterface listener;
    private static boolean initialized;

    public static void init(Activity activity, String mediaId, MaioAdsListenerInterface listener) {
        MaioAds.listener = listener;
        MAIN.post(() -> {
            initialized = true;
            listener.onInitialized();
        });
    }

    public static boolean canShow(String zoneId) {
        return initialized && zoneId != null && !zoneId.isEmpty();
    }

    /** Plays the zone's ad: opened, started, finished (skipped or not), closed. */
    public static void show(String zoneId) {
        if (!canShow(zoneId)) {
            listener.onFailed(FailNotificationReason.AD_STOCK_OUT, zoneId);
            return;
        }
        final boolean skipped = skip;
        MAIN.post(() -> {
            listener.onOpenAd(zoneId);
            listener.onStartedAd(zoneId);
        });
        MAIN.post(() -> listener.onFinishedAd(skipped ? DURATION_S / 3 : DURATION_S, skipped, DURATION_S, zoneId));
        MAIN.post(() -> listener.onClosedAd(zoneId));
    }
}
