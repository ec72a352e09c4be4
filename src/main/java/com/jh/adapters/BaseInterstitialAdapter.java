/*
 * Extends the shared adapter base for interstitials: a subclass loads through startRequestAd,
 * answers isLoaded, shows with startShowAd, and tells the InterstitialListener of show and close
 * through the two notify helpers.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdConfig;
import com.jh.config.InterstitialListener;
import com.jh.params.InterstitialParams;

public abstract class BaseInterstitialAdapter extends BaseAdapter<InterstitialListener> {

    public BaseInterstitialAdapter(Context context, InterstitialListener listener, AdConfig adConfig,
                                   InterstitialParams interstitialParams) {
        super(context, listener, adConfig);
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    protected void notifyShowAd() {
        adapterListener.onShowAd();
    }

    protected void notifyCloseAd() {
        adapterListener.onCloseAd();
    }
}
