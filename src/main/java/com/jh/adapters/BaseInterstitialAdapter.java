package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdConfig;
import com.jh.config.InterstitialListener;
import com.jh.params.InterstitialParams;

public abstract class BaseInterstitialAdapter extends BaseAdapter {

    private final InterstitialListener listener;

    public BaseInterstitialAdapter(Context context, InterstitialListener listener, AdConfig adConfig,
                                   InterstitialParams interstitialParams) {
        super(context, adConfig);
        this.listener = listener;
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    protected void notifyRequestAdSuccess() {
        listener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        listener.onRequestAdFail(error);
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }

    protected void notifyShowAd() {
        listener.onShowAd();
    }

    protected void notifyCloseAd() {
        listener.onCloseAd();
    }
}
