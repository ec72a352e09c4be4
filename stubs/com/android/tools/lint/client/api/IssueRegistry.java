/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.client.api;

import com.android.tools.lint.detector.api.Issue;

import java.util.List;

public abstract class IssueRegistry {

    public abstract List<Issue> getIssues();

    public Vendor getVendor() {
        return null;
    }

    public int getApi() {
        return -1;
    }
}
