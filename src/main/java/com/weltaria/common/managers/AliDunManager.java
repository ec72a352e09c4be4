/*
 * Declares a service set up per application and per context that then returns a session string.
 */
package com.weltaria.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface AliDunManager {

    String TAG = "COM-AliDunManager";

    void initApplication(Context context);

    void init(Context context);

    String getSecuritySession();
}
