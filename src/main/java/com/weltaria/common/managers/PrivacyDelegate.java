package com.weltaria.common.managers;

import androidx.annotation.Keep;

/**
 * Hears how a privacy page ended.
 */
@Keep
public interface PrivacyDelegate {

    void onComplete(int code, String msg);
}
