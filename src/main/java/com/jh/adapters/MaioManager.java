/*
 * Keeps one app-wide Maio initialization and routes Maio's callbacks by zone. initialize queues
 * InitListeners until Maio reports onInitialized, then calls them all and drops them; later
 * callers are answered at once. loadAd and showAd register a zone's listener, and the single
 * dispatcher passed to MaioAds.init forwards each zone callback to whichever listener is
 * registered then. A callback for a zone with no listener is dropped.
 */
package com.jh.adapters;

import android.app.Activity;

import com.google.android.gms.ads.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

/**
 * Initializes Maio once for the app, and hands each Maio callback to the listener of its zone.
 */
public class MaioManager {

    private static final MaioManager instance = new MaioManager();

    /**
     * One listener per zone id; a later loadAd or showAd for the same zone replaces the earlier
     * one, so only the latest listener hears that zone.
     */
    private final Map<String, AdListener> zoneListeners = new HashMap<>();
    private final List<InitListener> initListeners = new ArrayList<>();
    /**
     * initStarted keeps MaioAds.init to a single call while initialization is pending; initialized
     * lets later callers skip the queue.
     */
    private boolean initStarted = false;
    private boolean initialized = false;

    public static MaioManager getInstance() {
        return instance;
    }

    public interface InitListener {
        void onMaioInitialized();
    }

    public interface AdListener extends MaioAdsListenerInterface {
        void onAdFailedToLoad(AdError adError);

        void onAdFailedToShow(AdError adError);
    }

    /** Tells the listener once Maio is initialized, at once when it already is. */
    public void initialize(Activity activity, String mediaId, InitListener listener) {
        if (initialized) {
            listener.onMaioInitialized();
            return;
        }
        initListeners.add(listener);
        // Only the first caller starts init, with its own activity and media id; later callers'
        // media ids are not used, and those callers just wait in the queue.
        if (!initStarted) {
            initStarted = true;
            MaioAds.init(activity, mediaId, dispatcher);
        }
    }

    /** Listens for the zone's ad; a zone that can already show says so at once. */
    public void loadAd(String zoneId, AdListener listener) {
        zoneListeners.put(zoneId, listener);
        // When the zone can already show, the listener hears onChangedCanShow(true) here rather
        // than waiting for Maio's callback.
        if (MaioAds.canShow(zoneId)) {
            listener.onChangedCanShow(zoneId, true);
        }
    }

    public void showAd(String zoneId, AdListener listener) {
        zoneListeners.put(zoneId, listener);
        if (MaioAds.canShow(zoneId)) {
            MaioAds.show(zoneId);
        } else {
            listener.onAdFailedToShow(new AdError(0, "zone " + zoneId + " has no ad to show", "maio"));
        }
    }

    private void forZone(String zoneId, Consumer<AdListener> call) {
        AdListener listener = zoneListeners.get(zoneId);
        if (listener != null) {
            call.accept(listener);
        }
    }

    private final MaioAdsListenerInterface dispatcher = new MaioAdsListenerInterface() {
        @Override
        public void onInitialized() {
            initialized = true;
            // initialized is set first and a copy is iterated, so a listener that calls initialize
            // again is answered at once without changing the list during the loop.
            for (InitListener listener : new ArrayList<>(initListeners)) {
                listener.onMaioInitialized();
            }
            initListeners.clear();
        }

        @Override
        public void onChangedCanShow(String zoneId, boolean newValue) {
            forZone(zoneId, listener -> listener.onChangedCanShow(zoneId, newValue));
        }

        @Override
        public void onOpenAd(String zoneId) {
            forZone(zoneId, listener -> listener.onOpenAd(zoneId));
        }

        @Override
        public void onStartedAd(String zoneId) {
            forZone(zoneId, listener -> listener.onStartedAd(zoneId));
        }

        @Override
        public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
            forZone(zoneId, listener -> listener.onFinishedAd(playtime, skipped, duration, zoneId));
        }

        @Override
        public void onClickedAd(String zoneId) {
            forZone(zoneId, listener -> listener.onClickedAd(zoneId));
        }

        @Override
        public void onClosedAd(String zoneId) {
            forZone(zoneId, listener -> listener.onClosedAd(zoneId));
        }

        @Override
        public void onFailed(FailNotificationReason reason, String zoneId) {
            forZone(zoneId, listener -> listener.onFailed(reason, zoneId));
        }
    };
}
