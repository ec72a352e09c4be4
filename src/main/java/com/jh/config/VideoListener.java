package com.jh.config;

/**
 * Hears a rewarded video adapter's steps.
 */
public interface VideoListener extends AdListener {
    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String reward);

    void onCloseVideoAd();
}
