/*
 * Reads and writes strings in one private preferences file, weltaria_common_sdk.
 */
package com.weltaria.common.utils;

import android.content.Context;

import com.weltaria.common.UserAppHelper;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesUtil {

    private static final String PREFERENCES_NAME = "weltaria_common_sdk";
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Takes no Context and writes through the running Application; apply updates memory at once
     * and writes to disk in the background.
     */
    public void setString(String key, String value) {
        UserAppHelper.curApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
