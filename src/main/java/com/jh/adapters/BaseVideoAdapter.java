package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdConfig;
import com.jh.config.VideoListener;
import com.jh.params.VideoParams;

public abstract class BaseVideoAdapter extends BaseAdapter<VideoListener> {

    /** Whether the ad shown last has closed; the adapter resets it before each show. */
    protected boolean isVideoClose = false;

    public BaseVideoAdapter(Context context, VideoListener listener, AdConfig adConfig, VideoParams videoParams) {
        super(context, listener, adConfig);
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onPause();

    public abstract void onResume();

    protected void notifyVideoStarted() {
        adapterListener.onVideoStarted();
    }

    protected void notifyVideoCompleted() {
        adapterListener.onVideoCompleted();
    }

    protected void notifyVideoRewarded(String reward) {
        adapterListener.onVideoRewarded(reward);
    }

    protected void notifyCloseVideoAd() {
        adapterListener.onCloseVideoAd();
    }

    /** Closes the ad shown, once per show, whether the SDK or the user closed it. */
    protected void customCloseAd() {
        if (!isVideoClose) {
            isVideoClose = true;
            notifyCloseVideoAd();
        }
    }
}
