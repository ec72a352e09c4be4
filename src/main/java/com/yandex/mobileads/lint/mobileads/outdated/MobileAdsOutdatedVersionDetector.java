/*
 * Checks mobileads dependency versions in Gradle build scripts against the version an
 * ActualVersionProvider supplies. The constructor wires everything once. It combines the shared
 * Issue from the outdated-issue singleton, an ActualVersionProvider, and the group and artifact
 * from the outdated info provider into an OutdatedVersionChecker, then wraps that in a
 * GradleVersionDetector. Lint's property-assignment callback is passed straight through to the
 * wrapper.
 */
package com.yandex.mobileads.lint.mobileads.outdated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.GradleContext;
import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.base.GradleVersionDetector;
import com.yandex.mobileads.lint.base.checker.OutdatedVersionChecker;
import com.yandex.mobileads.lint.base.issue.OutdatedVersionIssueInfo;
import com.yandex.mobileads.lint.base.version.ActualVersionProvider;

public class MobileAdsOutdatedVersionDetector extends Detector implements Detector.GradleScanner {

    @NonNull
    private final GradleVersionDetector mGradleVersionDetector;

    public MobileAdsOutdatedVersionDetector() {
        Issue mobileAdsSdkIssue = MobileAdsOutdatedVersionIssueProvider.getInstance().getMobileAdsIssue();
        // One provider per detector instance; it is handed to the checker and not kept as a field
        // here.
        ActualVersionProvider actualVersionProvider = new ActualVersionProvider();
        OutdatedVersionIssueInfo mobileAdsIssueInfo = new MobileAdsOutdatedIssueInfoProvider().getIssueInfo();
        OutdatedVersionChecker checker = new OutdatedVersionChecker(
                mobileAdsIssueInfo.getGroupId(),
                mobileAdsIssueInfo.getArtifactId(),
                actualVersionProvider,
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
        // Forwards only value, parent and valueCookie; the property name, grandparent block and
        // statement cookie go unused.
        mGradleVersionDetector.checkDslPropertyAssignment(context, value, parent, valueCookie);
    }
}
