package com.weltaria.common.utils;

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
        try {
            ApplicationInfo info = UserAppHelper.curApp().getPackageManager().getApplicationInfo(
                    UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(UMENG_APPKEY);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
