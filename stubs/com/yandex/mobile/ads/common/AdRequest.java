/* Stand-in for the Yandex Mobile Ads SDK (ad services are not rebuilt): called members only. Loads
 * fill, and shows play, through the listener on the main looper. */
package com.yandex.mobile.ads.common;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
