package com.weltaria.common.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.weltaria.common.UserAppHelper;

/**
 * The SDK's log. Debug lines are written only while the app is debuggable; errors always are.
 */
public class DBTLogger {

    private static final String TAG = "COM-SDK";

    public static boolean isShowLog() {
        return (UserAppHelper.curApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void LogD(String tag, String msg) {
        if (isShowLog()) {
            Log.d(tag, msg);
        }
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogE(String msg) {
        LogE(TAG, msg);
    }
}
