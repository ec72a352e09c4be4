package com.jh.config;

/**
 * Hears a banner adapter's steps.
 */
public interface BannerListener extends AdListener {
    void onShowAd();

    void onCloseAd();
}
