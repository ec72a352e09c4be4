package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.weltaria.common.UserAppHelper;

/**
 * Ids of the app, read from its manifest's meta-data.
 */
public class UnionIdUtils {

    private static final String UMENG_APPKEY = "UMENG_APPKEY";
    private static final UnionIdUtils instance = new UnionIdUtils();

    public static UnionIdUtils getInstance() {
        return instance;
    }

    /** The app key from the manifest's meta-data, "" when the app declares none. */
    public String getUmengAppKey() {
        return getMetaData(UMENG_APPKEY);
    }

    /** The SDK's id of the app: its app key. */
    public static String getDbtId(Context context) {
        return getInstance().getUmengAppKey();
    }

    /** A value of the app's manifest meta-data, "" when it declares none. */
    public String getMetaData(String name) {
        try {
            ApplicationInfo info = UserAppHelper.curApp().getPackageManager().getApplicationInfo(
                    UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
