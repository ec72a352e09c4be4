/*
 * Describes one lint check on the com.yandex.android:mobmetricalib dependency: its id, the
 * artifact, the version bounds and the detector class, built into a new IntervalVersionIssueInfo
 * on each call.
 */
package com.yandex.mobileads.lint.appmetrica;

import androidx.annotation.NonNull;

import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo;
import com.yandex.mobileads.lint.base.issue.IssueInfoProvider;

public class AppMetricaIntervalIssueInfoProvider implements IssueInfoProvider {

    private static final String ISSUE_ID = "AppMetricaSdkVersion";

    /**
     * The dependency "com.yandex.android:mobmetricalib" that is checked.
     */
    private static final String GROUP_ID = "com.yandex.android";
    private static final String ARTIFACT_ID = "mobmetricalib";

    /**
     * The minimum is inclusive and the maximum exclusive, as IntervalVersionChecker decides.
     */
    private static final String MIN_VERSION = "4.0.0";
    /**
     * For example, 4.9.9 lies inside the interval, while 5.0.0 lies outside it.
     */
    private static final String MAX_VERSION = "5.0.0";

    @NonNull
    @Override
    public IntervalVersionIssueInfo getIssueInfo() {
        // The arguments follow the constructor's order: id, group, artifact, minimum, maximum,
        // then the detector class.
        return new IntervalVersionIssueInfo(
                ISSUE_ID,
                GROUP_ID,
                ARTIFACT_ID,
                MIN_VERSION,
                MAX_VERSION,
                AppMetricaIntervalVersionDetector.class
        );
    }
}
