/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

/** The stand-in plays nothing on screen, so these options change nothing. */
public class AdColonyAppOptions {

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }
}
