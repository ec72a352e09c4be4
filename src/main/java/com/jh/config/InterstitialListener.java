package com.jh.config;

/**
 * Hears an interstitial adapter's steps.
 */
public interface InterstitialListener extends AdListener {
    void onShowAd();

    void onCloseAd();
}
