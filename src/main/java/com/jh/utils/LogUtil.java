package com.jh.utils;

import com.weltaria.common.utils.DBTLogger;

public class LogUtil {

    private static final String TAG = "COM-Ads";

    /** Logs while the app is debuggable. */
    public static void LogDByDebug(String msg) {
        DBTLogger.LogD(TAG, msg);
    }
}
