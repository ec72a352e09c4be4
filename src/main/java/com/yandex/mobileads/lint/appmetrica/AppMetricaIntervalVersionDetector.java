/*
 * Lint detector for Gradle files that builds one GradleVersionDetector from the AppMetrica issue
 * info, with its coordinates and version range, and the shared Issue, then hands each DSL property
 * assignment to it. Only the value, the parent block name and the value cookie are passed on.
 */
package com.yandex.mobileads.lint.appmetrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.GradleContext;
import com.yandex.mobileads.lint.base.GradleVersionDetector;
import com.yandex.mobileads.lint.base.checker.IntervalVersionChecker;
import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo;

/**
 * Checks the AppMetrica dependency declared in Gradle files against a fixed version range.
 */
public class AppMetricaIntervalVersionDetector extends Detector implements Detector.GradleScanner {

    @NonNull
    private final GradleVersionDetector mGradleVersionDetector;

    public AppMetricaIntervalVersionDetector() {
        IntervalVersionIssueInfo issueInfo = new AppMetricaIntervalIssueInfoProvider().getIssueInfo();
        // The Issue comes from the provider's singleton, so every detector instance reports one
        // shared Issue object.
        mGradleVersionDetector = new GradleVersionDetector(new IntervalVersionChecker(
                issueInfo.getGroupId(),
                issueInfo.getArtifactId(),
                issueInfo.getMinVersion(),
                issueInfo.getMaxVersion(),
                AppMetricaIntervalVersionIssueProvider.getInstance().getAppMetricaIssue()
        ));
    }

    @Override
    public void checkDslPropertyAssignment(
            @NonNull final GradleContext context,
            @NonNull final String property,
            @NonNull final String value,
            @NonNull final String parent,
            @Nullable final String parentParent,
            @NonNull final Object valueCookie,
            @NonNull final Object statementCookie) {
        // Filtering by block and coordinate happens in GradleVersionDetector, so every assignment
        // in every Gradle file reaches it.
        mGradleVersionDetector.checkDslPropertyAssignment(context, value, parent, valueCookie);
    }
}
