/* Stand-in for the Yandex Mobile Ads SDK (ad services are not rebuilt): called members only. Loads
 * fill, and shows play, through the listener on the main looper. */
package com.yandex.mobile.ads.common;

public class AdRequestError {
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
