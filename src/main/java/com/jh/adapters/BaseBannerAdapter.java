package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.AdConfig;
import com.jh.config.BannerListener;
import com.jh.params.BannerParams;

public abstract class BaseBannerAdapter extends BaseAdapter {

    /** Where the banner shows. */
    protected ViewGroup rootView;
    private final BannerListener listener;

    public BaseBannerAdapter(ViewGroup viewGroup, Context context, BannerListener listener, AdConfig adConfig,
                             BannerParams bannerParams) {
        super(context, adConfig);
        this.rootView = viewGroup;
        this.listener = listener;
    }

    public abstract void onPause();

    public abstract void onResume();

    /** Shows the banner in rootView, in place of what it held. */
    protected void addAdView(View view) {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView.addView(view);
        }
    }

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
