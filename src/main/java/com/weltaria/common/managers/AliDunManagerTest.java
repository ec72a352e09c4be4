/*
 * Implements AliDunManager by only logging each call with a "test-" prefix under the interface
 * TAG; getSecuritySession returns an empty string and the two init methods do nothing else.
 */
package com.weltaria.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.weltaria.common.utils.DBTLogger;

@Keep
public class AliDunManagerTest implements AliDunManager {

    @Override
    public void initApplication(Context context) {
        log("initApplication");
    }

    @Override
    public void init(Context context) {
        log("init");
    }

    @Override
    public String getSecuritySession() {
        log("getSecuritySession");
        return "";
    }


    private void log (String msg) {
        DBTLogger.LogD(TAG, "test-" + msg);
    }


}
