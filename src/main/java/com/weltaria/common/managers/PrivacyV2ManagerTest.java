/*
 * Implements PrivacyV2Manager as if consent were already given. isAgreePrivacy returns true,
 * showPrivacy reports code 1 to the delegate at once, and enterConfirmPage reports code 0. The
 * frequency-control methods, onDestroy and the two goto methods only log.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.DBTLogger;

@Keep
public class PrivacyV2ManagerTest implements PrivacyV2Manager {

    @Override
    public void showPrivacy(Context activity, PrivacyDelegate privacyDelegate) {
        DBTLogger.LogD(TAG, "Test showPrivacy");
        // Both delegate calls run synchronously and skip a null delegate; the meaning of the codes
        // is left to PrivacyDelegate.
        if (null != privacyDelegate) {
            privacyDelegate.onComplete(1, "PrivacyManagerTest");
        }
    }

    @Override
    public boolean isAgreePrivacy() {
        DBTLogger.LogD(TAG, "Test isAgreePrivacy");
        return true;
    }

    @Override
    public void emptyPermissionFrequencyControl() {
        DBTLogger.LogD(TAG, "Test emptyPermissionFrequencyControl");
    }

    @Override
    public void resetPermissionFrequencyControlStartTime() {
        DBTLogger.LogD(TAG, "Test resetPermissionFrequencyControlStartTime");
    }

    @Override
    public void enablePermissionAlert() {
        DBTLogger.LogD(TAG, "Test enablePermissionAlert");
    }

    /**
     * This method and the next are not in PrivacyV2Manager, so they can only be reached through
     * this concrete type.
     */
    public void gotoTermsServiceStatic(Activity activity) {
        DBTLogger.LogD(TAG, "Test gotoTermsServiceStatic");
    }

    public void gotoPrivacyPolicyStatic(Activity activity) {
        DBTLogger.LogD(TAG, "Test gotoPrivacyPolicyStatic");
    }

    @Override
    public void enterConfirmPage(Context activity, PrivacyDelegate privacyDelegate) {
        if (null != privacyDelegate) {
            privacyDelegate.onComplete(0, "返回成功");
        }
    }

    @Override
    public void onDestroy() {
        UserAppHelper.LogD(TAG, "Test onDestroy");
    }
}
