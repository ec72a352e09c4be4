/*
 * Supplies the fixed description of the Mobile Ads version-interval check: issue id, the
 * com.yandex.android:mobileads coordinates, the lower and upper version bounds, and the detector
 * class tied to the check. A fresh IntervalVersionIssueInfo is built on every call.
 */
package com.yandex.mobileads.lint.mobileads.interval;

import androidx.annotation.NonNull;

import com.yandex.mobileads.lint.base.issue.IntervalVersionIssueInfo;
import com.yandex.mobileads.lint.base.issue.IssueInfoProvider;

public class MobileAdsIntervalIssueInfoProvider implements IssueInfoProvider {

    private static final String ISSUE_ID = "MobileAdsSdkVersion";

    private static final String GROUP_ID = "com.yandex.android";
    private static final String ARTIFACT_ID = "mobileads";

    private static final String MIN_VERSION = "5.0.0";
    private static final String MAX_VERSION = "6.0.0";

    @NonNull
    @Override
    public IntervalVersionIssueInfo getIssueInfo() {
        return new IntervalVersionIssueInfo(
                ISSUE_ID,
                GROUP_ID,
                ARTIFACT_ID,
                MIN_VERSION,
                MAX_VERSION,
                MobileAdsIntervalVersionDetector.class
        );
    }
}
