/*
 * Implements PermissionRequestManager by logging each call under the interface TAG and doing
 * nothing else. No permission is checked or requested, and the CommonPermissionInterface passed to
 * either request method is never invoked, so any flow that continues only from that callback does
 * not go on.
 */
package com.weltaria.common.managers;

import android.app.Activity;

import com.weltaria.common.permission.CommonPermissionInterface;
import com.weltaria.common.utils.DBTLogger;

public class PermissionRequestManagerTest implements PermissionRequestManager {

    @Override
    public void checkRequestPermission(Activity activity) {
        DBTLogger.LogD(TAG, "Test checkRequestPermission");
    }

    @Override
    public void requestPermission(CommonPermissionInterface commonPermissionInterface) {
        DBTLogger.LogD(TAG, "Test requestPermission");
    }

    @Override
    public void requestPermissionWithFrequencyLimit(CommonPermissionInterface commonPermissionInterface) {
        DBTLogger.LogD(TAG, "Test requestPermissionWithFrequencyLimit");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DBTLogger.LogD(TAG, "Test onRequestPermissionsResult");
    }
}
