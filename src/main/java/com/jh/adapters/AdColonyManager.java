/*
 * Holds one process-wide flag so the AdColony SDK is configured once and every adapter shares the
 * result.
 */
package com.jh.adapters;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.jh.utils.LogUtil;

public class AdColonyManager {
    public static String TAG = "AdcolonyAdsManager";
    private static AdColonyManager instance = null;
    private boolean isInit = false;

    public static AdColonyManager getInstance() {
        // The null check is repeated inside the lock so two racing first callers build a single
        // instance.
        if (instance == null) {
            synchronized (AdColonyManager.class) {
                if (instance == null) {
                    instance = new AdColonyManager();
                }
            }
        }
        return instance;
    }

    public boolean init(Activity activity, String appID, String zoneId) {

        // Later calls return true without using their activity, appID or zoneId, so the first
        // successful configure fixes the app id and zone for all adapters.
        if (isInit) {
            log("AdColony initSuccess");
            return true;
        }

        log("AdColony configure");

        // A false result leaves isInit false, so the next init call tries configure again.
        isInit = AdColony.configure(activity, new AdColonyAppOptions().setKeepScreenOn(true), appID, zoneId);

        return isInit;
    }

    private void log(String msg) {
        LogUtil.LogDByDebug("AdcolonyAdsManager " + msg);
    }
}
