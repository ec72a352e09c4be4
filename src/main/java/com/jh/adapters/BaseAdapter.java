package com.jh.adapters;

import android.content.Context;

import com.jh.config.AdConfig;
import com.jh.config.AdListener;

/**
 * What every adapter shares: its context, its platform config and the end of its request.
 */
public abstract class BaseAdapter<L extends AdListener> {

    protected Context ctx;
    protected AdConfig adPlatConfig;
    /** Set once the request has ended; answers after it are dropped. */
    protected boolean isTimeOut = false;
    protected final L adapterListener;

    protected BaseAdapter(Context context, L listener, AdConfig adConfig) {
        this.ctx = context;
        this.adapterListener = listener;
        this.adPlatConfig = adConfig;
    }

    /** Starts a request; false when none could start. */
    public abstract boolean startRequestAd();

    /** Called when the request took too long. */
    public abstract void requestTimeOut();

    /** Releases the ad. */
    public abstract void onFinishClearCache();

    /** Ends the request: later answers are dropped and the ad is released. */
    public void finish() {
        isTimeOut = true;
        onFinishClearCache();
    }

    protected void notifyRequestAdSuccess() {
        adapterListener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        adapterListener.onRequestAdFail(error);
    }

    protected void notifyClickAd() {
        adapterListener.onClickAd();
    }
}
