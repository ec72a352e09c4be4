package com.jh.config;

/**
 * The steps every adapter's listener hears.
 */
public interface AdListener {
    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onClickAd();
}
