/*
 * Declares the privacy contract: showing the privacy dialog or the confirmation page with a
 * PrivacyDelegate that receives the outcome, reporting consent, controlling how often permission
 * alerts appear, and releasing the dialog in onDestroy.
 */
package com.weltaria.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * 隐私相关接口
 */
@Keep
public interface PrivacyV2Manager {

    String TAG = "COM-PrivacyManager";

    /**
     * 隐私弹窗
     * @param activity 打开隐私协议的Activity
     * @param privacyDelegate 回调
     */
    void showPrivacy(Context activity, PrivacyDelegate privacyDelegate);

    /**
     * 是否同意隐私
     */
    boolean isAgreePrivacy();

    /**
     * 清空全新控制频率
     */
    void emptyPermissionFrequencyControl();

    /**
     * 重置开始权限频率控制的时间
     */
    void resetPermissionFrequencyControlStartTime();

    /**
     * 设置权限弹窗可以显示
     */
    void enablePermissionAlert();

    /**
     * 进入隐私确认界面
     *
     */
    void enterConfirmPage(Context activity, PrivacyDelegate privacyDelegate);

    //销毁弹窗
    void onDestroy();
}
