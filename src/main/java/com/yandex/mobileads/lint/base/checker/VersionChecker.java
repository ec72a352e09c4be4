/*
 * Holds the group, artifact and Issue that a version check applies to, and splits the check into
 * two steps. The public method first matches the library coordinates exactly, and only for a match
 * does it ask the subclass's abstract version test. Subclasses can read the two protected ids, for
 * example to look up a published version.
 */
package com.yandex.mobileads.lint.base.checker;

import androidx.annotation.NonNull;

import com.android.ide.common.repository.GradleVersion;
import com.android.tools.lint.detector.api.Issue;

/**
 * Decides whether a declared version of one library is wrong, and names the Issue to report.
 */
public abstract class VersionChecker {

    @NonNull
    protected final String mGroupId;
    @NonNull
    protected final String mArtifactId;
    @NonNull
    private final Issue mIssue;

    protected VersionChecker(@NonNull final String groupId,
                             @NonNull final String artifactId,
                             @NonNull final Issue issue) {
        mGroupId = groupId;
        mArtifactId = artifactId;
        mIssue = issue;
    }

    @NonNull
    public Issue getIssue() {
        return mIssue;
    }

    /**
     * Other libraries are never wrong.
     */
    public boolean isVersionWrong(@NonNull final String groupId,
                                  @NonNull final String artifactId,
                                  @NonNull final GradleVersion version) {
        // The short-circuit order matters: the subclass test, which may do a lookup, runs only
        // after both ids match with case-sensitive equals.
        return mGroupId.equals(groupId) && mArtifactId.equals(artifactId) && isVersionWrong(version);
    }

    protected abstract boolean isVersionWrong(@NonNull GradleVersion version);
}
