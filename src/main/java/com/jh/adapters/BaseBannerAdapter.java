package com.jh.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.AdConfig;
import com.jh.config.BannerListener;
import com.jh.params.BannerParams;

public abstract class BaseBannerAdapter extends BaseAdapter<BannerListener> {

    /** Where the banner shows. */
    protected ViewGroup rootView;
    /** Whether the network that filled reports its data; reports are dropped while it is false. */
    protected boolean canReportData = true;

    public BaseBannerAdapter(ViewGroup viewGroup, Context context, BannerListener listener, AdConfig adConfig,
                             BannerParams bannerParams) {
        super(context, listener, adConfig);
        this.rootView = viewGroup;
    }

    public abstract void onPause();

    public abstract void onResume();

    /** The adapter's own request timeout in ms; 0 leaves it to the caller. */
    public int getCostomSkipOutTime() {
        return 0;
    }

    /** Whether a request may be made ahead of time and kept until it shows. */
    public boolean isCacheRequest() {
        return true;
    }

    /** These banners carry no close control of the SDK's; an adapter whose fill does hides it here. */
    protected void hideCloseBtn() {
    }

    /** Reports that the platform answered the ad request. */
    protected void reportRequestAd() {
        report("requestAd");
    }

    /** Reports the request to the platform. */
    protected void reportRequest() {
        report("request");
    }

    /** Reports the price of the ad shown, in millionths of a unit. */
    protected void reportPrice(String price, int priceType) {
        report("price " + price + " type=" + priceType);
    }

    private void report(String event) {
        if (canReportData) {
            Log.i(AdsHelper.REPORT_TAG, event + " platId=" + adPlatConfig.platId + " adzCode=" + adPlatConfig.adzCode);
        }
    }

    /** Shows the banner in rootView, in place of what it held. */
    protected void addAdView(View view) {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView.addView(view);
        }
    }

    protected void notifyShowAd() {
        adapterListener.onShowAd();
    }

    protected void notifyCloseAd() {
        adapterListener.onCloseAd();
    }
}
