/*
 * Implements WangZhuanChannelManager by logging the call and returning an empty channel string.
 */
package com.weltaria.common.managers;

import androidx.annotation.Keep;

import com.weltaria.common.utils.DBTLogger;

@Keep
public class WangZhuanChannelManagerTest implements WangZhuanChannelManager {

    @Override
    public String getWZChannel() {
        log("getWZChannel");
        return "";
    }

    private void log (String msg) {
        DBTLogger.LogD(TAG, "test-" + msg);
    }


}
