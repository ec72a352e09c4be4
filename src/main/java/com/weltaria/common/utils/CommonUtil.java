package com.weltaria.common.utils;

import android.content.Context;

public class CommonUtil {

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
