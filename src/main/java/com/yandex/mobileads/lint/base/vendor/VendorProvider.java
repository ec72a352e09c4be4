/*
 * Single enum instance that builds the lint Vendor record from three fixed constants: a display
 * name, an identifier and a feedback page.
 */
package com.yandex.mobileads.lint.base.vendor;

import androidx.annotation.NonNull;

import com.android.tools.lint.client.api.Vendor;

/**
 * Describes who ships these checks, as lint shows it beside each report.
 */
public enum VendorProvider {
    INSTANCE;

    private static final String VENDOR_NAME = "Yandex Mobile Ads";
    private static final String IDENTIFIER = "com.yandex.android:mobileads";
    private static final String FEEDBACK_URL =
            "https://yandex.ru/dev/mobile-ads/doc/android/quick-start/android-ads-component.html";

    @NonNull
    public Vendor createVendorInfo() {
        // Each call builds a new Vendor, and the fourth argument is always passed as null.
        return new Vendor(VENDOR_NAME, IDENTIFIER, FEEDBACK_URL, null);
    }
}
