/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** A filled banner; a tap on it is the ad's click. */
public class AdColonyAdView extends FrameLayout {
    private boolean destroyed;

    AdColonyAdView(Context context, AdColonyAdViewListener listener, AdColonyAdSize size) {
        super(context);
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
        setOnClickListener(v -> {
            if (!destroyed) {
                listener.onClicked(this);
            }
        });
    }

    /** Destroys the banner. */
    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
