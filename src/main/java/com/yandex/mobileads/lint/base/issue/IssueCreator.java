/*
 * Turns the IssueInfo returned by an IssueInfoProvider into an Android Lint Issue. Every Issue
 * gets one fixed explanation, the correctness category and priority 10, and the info's detector
 * class is bound to Gradle build file scope.
 */
package com.yandex.mobileads.lint.base.issue;

import androidx.annotation.NonNull;

import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.Scope;

public class IssueCreator {
    private static final String ISSUE_EXPLANATION =
            "This is necessary to ensure the proper integration of the Yandex Mobile Ads. " +
            "The app can crash if you use an incorrect version.";

    private static final int ISSUE_PRIORITY = 10;

    @NonNull
    public Issue createIssue(@NonNull final IssueInfoProvider issueInfoProvider) {
        // The provider is asked only once, so the id, description, severity and detector all come
        // from that single IssueInfo.
        final IssueInfo issueInfo = issueInfoProvider.getIssueInfo();

        return Issue.create(
                issueInfo.getIssueId(),
                issueInfo.getDescription(),
                getExplanation(),
                Category.CORRECTNESS,
                ISSUE_PRIORITY,
                issueInfo.getSeverity(),
                new Implementation(
                        issueInfo.getDetectorClass(),
                        Scope.GRADLE_SCOPE
                )
        );
    }

    @NonNull
    private String getExplanation() {
        return ISSUE_EXPLANATION;
    }

}
