package com.weltaria.common;

import android.app.Application;

import com.weltaria.common.utils.DBTLogger;

/**
 * App-wide helpers of the SDK. The running Application is found through the framework, since no
 * caller hands it in.
 */
public class UserAppHelper {

    public static Application curApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    public static void LogD(String tag, String msg) {
        DBTLogger.LogD(tag, msg);
    }
}
