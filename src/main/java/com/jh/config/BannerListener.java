package com.jh.config;

/**
 * Hears a banner adapter's steps.
 */
public interface BannerListener {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onClickAd();

    void onShowAd();

    void onCloseAd();
}
