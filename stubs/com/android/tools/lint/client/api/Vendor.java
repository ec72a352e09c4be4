/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.client.api;

public class Vendor {
    private final String vendorName;
    private final String identifier;
    private final String feedbackUrl;
    private final String contact;

    public Vendor(String vendorName, String identifier, String feedbackUrl, String contact) {
        this.vendorName = vendorName;
        this.identifier = identifier;
        this.feedbackUrl = feedbackUrl;
        this.contact = contact;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getContact() {
        return contact;
    }
}
