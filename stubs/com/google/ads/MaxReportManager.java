/* Stand-in for the revenue report sink of the mediation networks: no analytics server is written,
 * so each report goes to the log under the tag "MaxReportManager". */
package com.google.ads;

import android.util.Log;

public class MaxReportManager {
    public static final String TAG = "MaxReportManager";
    private static final MaxReportManager instance = new MaxReportManager();

    public static MaxReportManager getInstance() {
        return instance;
    }

    public void reportPrice(String pid, String price) {
        Log.i(TAG, "price " + price + " pid=" + pid);
    }
}
