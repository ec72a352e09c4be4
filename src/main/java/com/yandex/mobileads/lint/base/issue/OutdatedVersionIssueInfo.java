/*
 * Describes a lint issue telling the user that their SDK dependency is outdated. It stores the
 * issue id, the group and artifact ids and the detector class, reports fatal severity, and formats
 * the description from the group and artifact ids. Unlike the interval variant it holds no version
 * numbers, so the message names no target version.
 */
package com.yandex.mobileads.lint.base.issue;

import androidx.annotation.NonNull;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Severity;

public class OutdatedVersionIssueInfo implements IssueInfo {

    /**
     * Each %n becomes the platform line separator, so the message begins and ends with a line
     * break. The two %s take the group id and then the artifact id, which gives text such as
     * group:artifact.
     */
    private static final String ISSUE_DESCRIPTION_PATTERN =
            "%nThe integrated version of the Yandex Mobile Ads SDK is outdated. "
                    + "Please update %s:%s to the latest version."
                    + "%nLearn more about the latest version of the SDK here: "
                    + "https://yandex.ru/dev/mobile-ads/doc/android/quick-start/android-ads-component.html"
                    + "%nChangelog: "
                    + "https://yandex.ru/dev/mobile-ads/doc/intro/changelog-android.html%n";

    @NonNull
    private final String mIssueId;
    @NonNull
    private final String mArtifactId;
    @NonNull
    private final String mGroupId;
    @NonNull
    private final Class<? extends Detector> mDetectorClass;

    public OutdatedVersionIssueInfo(
            @NonNull final String issueId,
            @NonNull final String groupId,
            @NonNull final String artifactId,
            @NonNull final Class<? extends Detector> detectorClass
    ) {
        mIssueId = issueId;
        mArtifactId = artifactId;
        mGroupId = groupId;
        mDetectorClass = detectorClass;
    }

    @NonNull
    public String getArtifactId() {
        return mArtifactId;
    }

    @NonNull
    public String getGroupId() {
        return mGroupId;
    }

    @NonNull
    @Override
    public String getIssueId() {
        return mIssueId;
    }

    @NonNull
    @Override
    public String getDescription() {
        return String.format(ISSUE_DESCRIPTION_PATTERN, mGroupId, mArtifactId);
    }

    @NonNull
    @Override
    public Severity getSeverity() {
        return Severity.FATAL;
    }

    @NonNull
    @Override
    public Class<? extends Detector> getDetectorClass() {
        return mDetectorClass;
    }
}
