/*
 * Describes a lint issue for a library whose version must fall inside a range. The immutable
 * fields hold the issue id, the Maven group and artifact ids, both range bounds and the detector
 * class. The description is formatted from the artifact id and the two bounds. IssueCreator reads
 * the IssueInfo methods through an IssueInfoProvider to build the lint Issue, and the extra
 * getters expose the coordinates and bounds beyond what IssueInfo requires.
 */
package com.yandex.mobileads.lint.base.issue;

import androidx.annotation.NonNull;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Severity;

public class IntervalVersionIssueInfo implements IssueInfo {
    /**
     * Filled in order with the artifact id, the lower bound and the upper bound. The wording makes
     * the lower bound inclusive ("starting from") and the upper bound exclusive ("prior to"), but
     * both are plain strings and nothing here compares them.
     */
    private static final String ISSUE_DESCRIPTION_PATTERN =
            "For the adapter to work correctly, use %s library versions starting from %s and prior to %s.";

    @NonNull
    private final String mIssueId;
    @NonNull
    private final String mGroupId;
    @NonNull
    private final String mArtifactId;
    @NonNull
    private final String mMinVersion;
    @NonNull
    private final String mMaxVersion;
    @NonNull
    private final Class<? extends Detector> mDetectorClass;

    public IntervalVersionIssueInfo(
            @NonNull final String issueId,
            @NonNull final String groupId,
            @NonNull final String artifactId,
            @NonNull final String minVersion,
            @NonNull final String maxVersion,
            @NonNull final Class<? extends Detector> detectorClass
    ) {
        mIssueId = issueId;
        mGroupId = groupId;
        mArtifactId = artifactId;
        mMinVersion = minVersion;
        mMaxVersion = maxVersion;
        mDetectorClass = detectorClass;
    }

    @NonNull
    public String getIssueId() {
        return mIssueId;
    }

    @NonNull
    public String getDescription() {
        return String.format(ISSUE_DESCRIPTION_PATTERN, mArtifactId, mMinVersion, mMaxVersion);
    }

    @NonNull
    public Severity getSeverity() {
        return Severity.FATAL;
    }

    @NonNull
    public String getGroupId() {
        return mGroupId;
    }

    @NonNull
    public String getArtifactId() {
        return mArtifactId;
    }

    @NonNull
    public String getMinVersion() {
        return mMinVersion;
    }

    @NonNull
    public String getMaxVersion() {
        return mMaxVersion;
    }

    @NonNull
    public Class<? extends Detector> getDetectorClass() {
        return mDetectorClass;
    }
}
