/*
 * Declares the permission contract: checking permissions for an Activity, requesting them with or
 * without a frequency limit, and receiving the system's permission results. Requests report back
 * through CommonPermissionInterface so the caller's flow continues there.
 */
package com.weltaria.common.managers;

import android.app.Activity;

import androidx.annotation.Keep;

import com.weltaria.common.permission.CommonPermissionInterface;

/**
 * Description:权限请求接口,请务必实现相应功能
 */
@Keep
public interface PermissionRequestManager {

    String TAG = "COM-PermissionRequestManager";

    /**
     * 检测权限并在回调中继续行为
     * @param activity 请求权限的Activity
     */
    void checkRequestPermission(Activity activity);

    /**
     * 请求权限并在回调中继续行为
     * @param commonPermissionInterface 回调接口
     */
    void requestPermission(CommonPermissionInterface commonPermissionInterface);

    /**
     * 请求权限并在回调中继续行为,带有处罚频率限制
     * @param commonPermissionInterface 回调接口
     */
    void requestPermissionWithFrequencyLimit(CommonPermissionInterface commonPermissionInterface);


    /**
     * permissions and grantResults are parallel arrays, in the same shape as the Android
     * permission result callback.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
