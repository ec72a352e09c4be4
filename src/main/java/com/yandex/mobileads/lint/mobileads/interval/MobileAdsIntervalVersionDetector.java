/*
 * Checks mobileads dependency versions in Gradle build scripts against a configured minimum and
 * maximum. The constructor wires everything once. It takes the shared Issue from the singleton
 * provider and the coordinates and bounds from the info provider, builds an IntervalVersionChecker
 * from both, and wraps that in a GradleVersionDetector. Lint's property-assignment callback then
 * only forwards to the wrapper.
 */
package com.yandex.mobileads.lint.mobileads.interval;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.GradleContext;
import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.base.GradleVersionDetector;
import com.yandex.mobileads.lint.base.checker.IntervalVersionChecker;
import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo;

public class MobileAdsIntervalVersionDetector extends Detector implements Detector.GradleScanner {

    @NonNull
    private final GradleVersionDetector mGradleVersionDetector;

    public MobileAdsIntervalVersionDetector() {
        // Taken from the singleton so the checker reports the same Issue object the provider hands
        // out everywhere.
        Issue mobileAdsSdkIssue = MobileAdsIntervalVersionIssueProvider.getInstance().getMobileAdsIssue();
        IntervalVersionIssueInfo mobileAdsIssueInfo = new MobileAdsIntervalIssueInfoProvider().getIssueInfo();
        IntervalVersionChecker checker = new IntervalVersionChecker(
                mobileAdsIssueInfo.getGroupId(),
                mobileAdsIssueInfo.getArtifactId(),
                mobileAdsIssueInfo.getMinVersion(),
                mobileAdsIssueInfo.getMaxVersion(),
                mobileAdsSdkIssue
        );
        mGradleVersionDetector = new GradleVersionDetector(checker);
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
        // Only the value, its enclosing block and the value cookie are passed on; property,
        // parentParent and statementCookie are dropped.
        mGradleVersionDetector.checkDslPropertyAssignment(context, value, parent, valueCookie);
    }
}
