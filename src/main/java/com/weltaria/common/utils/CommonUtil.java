/*
 * Reads the app's label and converts dp to pixels.
 */
package com.weltaria.common.utils;

import android.content.Context;

public class CommonUtil {

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.625 is 26.25, giving
        // 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
