package com.jh.config;

/**
 * Hears an interstitial adapter's steps.
 */
public interface InterstitialListener {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onClickAd();

    void onShowAd();

    void onCloseAd();
}
