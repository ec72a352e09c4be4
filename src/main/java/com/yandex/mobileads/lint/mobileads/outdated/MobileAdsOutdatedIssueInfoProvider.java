package com.yandex.mobileads.lint.mobileads.outdated;

import androidx.annotation.NonNull;

import com.yandex.mobileads.lint.base.issue.IssueInfoProvider;
import com.yandex.mobileads.lint.base.issue.OutdatedVersionIssueInfo;

public class MobileAdsOutdatedIssueInfoProvider implements IssueInfoProvider {

    /**
     * The lint issue id, used to suppress or configure the check. MobileAdsSdkVersion belongs to
     * the interval check.
     */
    private static final String ISSUE_ID = "MobileAdsSdkOutdatedVersion";

    private static final String GROUP_ID = "com.yandex.android";
    private static final String ARTIFACT_ID = "mobileads";

    @NonNull
    @Override
    public OutdatedVersionIssueInfo getIssueInfo() {
        return new OutdatedVersionIssueInfo(
                ISSUE_ID,
                GROUP_ID,
                ARTIFACT_ID,
                MobileAdsOutdatedVersionDetector.class
        );
    }
}
