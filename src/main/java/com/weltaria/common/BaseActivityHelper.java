package com.weltaria.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;

/**
 * Helpers for the SDK's activities.
 */
public class BaseActivityHelper {

    /** Lets the activity's window reach into a display cutout, from Android 9 on. */
    public static void setDisplayCutoutMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = mode;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** An online parameter of the SDK, "" when it has none. */
    public static String getOnlineConfigParams(String key) {
        return DBTOnlineConfigAgent.instance().getConfigParams(key);
    }
}
