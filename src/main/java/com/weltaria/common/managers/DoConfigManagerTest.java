/*
 * Implements DoConfigManager with methods that only log a "Test" message under the interface TAG.
 * No config is loaded and no dialog is shown, and checkShowUpdateEntrance always returns false.
 * onWelcomeLoadConfig invokes its callback at once, so a caller that continues from that callback
 * is not held up.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.weltaria.common.utils.DBTLogger;

@Keep
public class DoConfigManagerTest implements DoConfigManager {
    @Override
    public void doLoadConfig(Context context) {
        DBTLogger.LogD(TAG, "Test doLoadConfig");
    }

    @Override
    public void showConfigDialog(Context context) {
        DBTLogger.LogD(TAG, "Test showConfigDialog");
    }

    @Override
    public void showClickDialog() {
        DBTLogger.LogD(TAG, "Test showClickDialog");
    }

    @Override
    public boolean checkShowUpdateEntrance() {
        DBTLogger.LogD(TAG, "Test checkShowUpdateEntrance");
        return false;
    }

    @Override
    public void onActivityCreate(Activity context) {
        DBTLogger.LogD(TAG, "Test onActivityCreate");
    }

    @Override
    public void onActivityResume() {
        DBTLogger.LogD(TAG, "Test onActivityResume");
    }

    @Override
    public void onActivityPause() {
        DBTLogger.LogD(TAG, "Test onActivityPause");
    }

    @Override
    public void onActivityDestroy() {
        DBTLogger.LogD(TAG, "Test onActivityDestroy");
    }

    @Override
    public void onWelcomeLoadConfig(ConfigCallback callback) {
        DBTLogger.LogD(TAG, "Test onWelcomeLoadConfig");
        // A null callback is skipped; otherwise it fires synchronously, before onWelcomeLoadConfig
        // returns.
        if (null != callback) {
            callback.onConfigCallback();
        }
    }
}
