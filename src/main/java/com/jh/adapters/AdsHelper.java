package com.jh.adapters;

import android.os.Build;
import android.util.Log;

public class AdsHelper {

    /** The log tag of the ad reports; no analytics server is written. */
    public static final String REPORT_TAG = "COM-AdReport";

    private static final AdsHelper instance = new AdsHelper();

    public static AdsHelper getInstance() {
        return instance;
    }

    public boolean isUnderAndroid6() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Reports the revenue MAX paid for an ad. */
    public void reportMaxAppPurchase(double revenue, int platId, String adzCode, String networkName, String precision) {
        Log.i(REPORT_TAG, "purchase " + revenue + " platId=" + platId + " adzCode=" + adzCode
                + " network=" + networkName + " precision=" + precision);
    }
}
