/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

public enum Severity {
    FATAL("Fatal"), ERROR("Error"), WARNING("Warning"), INFORMATIONAL("Information"), IGNORE("Ignore");

    private final String description;

    Severity(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
