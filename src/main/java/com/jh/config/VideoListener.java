package com.jh.config;

/**
 * Hears a rewarded video adapter's steps.
 */
public interface VideoListener {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onClickAd();

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String reward);

    void onCloseVideoAd();
}
