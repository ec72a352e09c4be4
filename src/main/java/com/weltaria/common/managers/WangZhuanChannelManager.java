/*
 * Declares one lookup that returns a channel string.
 */
package com.weltaria.common.managers;

import androidx.annotation.Keep;

@Keep
public interface WangZhuanChannelManager {

    String TAG = "COM-WangZhuanChannelManager";

    String getWZChannel();
}
