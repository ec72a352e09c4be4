/*
 * Declares a config service: loading config, showing its dialogs, an update-entrance check and
 * activity lifecycle hooks, with a ConfigCallback handed to onWelcomeLoadConfig.
 */
package com.weltaria.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface DoConfigManager {

    String TAG = "COM-DoConfigManager";

    void doLoadConfig(Context context);

    void showConfigDialog(Context context);

    void showClickDialog();

    boolean checkShowUpdateEntrance();

    void onActivityCreate(Activity context);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    void onWelcomeLoadConfig(ConfigCallback callback);

    interface ConfigCallback {
        void onConfigCallback();
    }
}
