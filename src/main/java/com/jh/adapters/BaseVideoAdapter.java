package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdConfig;
import com.jh.config.VideoListener;
import com.jh.params.VideoParams;

public abstract class BaseVideoAdapter extends BaseAdapter {

    private final VideoListener listener;
    /** Whether the ad shown last has closed; the adapter resets it before each show. */
    protected boolean isVideoClose = false;

    public BaseVideoAdapter(Context context, VideoListener listener, AdConfig adConfig, VideoParams videoParams) {
        super(context, adConfig);
        this.listener = listener;
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onPause();

    public abstract void onResume();

    protected void notifyRequestAdSuccess() {
        listener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        listener.onRequestAdFail(error);
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }

    protected void notifyVideoStarted() {
        listener.onVideoStarted();
    }

    protected void notifyVideoCompleted() {
        listener.onVideoCompleted();
    }

    protected void notifyVideoRewarded(String reward) {
        listener.onVideoRewarded(reward);
    }

    protected void notifyCloseVideoAd() {
        listener.onCloseVideoAd();
    }

    /** Closes the ad shown, once per show, whether the SDK or the user closed it. */
    protected void customCloseAd() {
        if (!isVideoClose) {
            isVideoClose = true;
            notifyCloseVideoAd();
        }
    }
}
