/* Stand-in for the AdColony SDK (ad services are not rebuilt): called members only. Requests fill,
 * and shows play, through the listeners on the main looper. */
package com.adcolony.sdk;

public class AdColonyAdSize {
    /** The 320x50 banner. */
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int width;
    final int height;

    public AdColonyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
