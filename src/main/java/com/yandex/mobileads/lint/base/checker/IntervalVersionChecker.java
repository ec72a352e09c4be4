/*
 * Flags a declared library version as wrong when it falls outside a half-open range. Both bounds
 * are parsed once with GradleVersion when the checker is built, and each version is compared
 * against them. The base class first narrows the check to the matching group and artifact.
 */
package com.yandex.mobileads.lint.base.checker;

import androidx.annotation.NonNull;

import com.android.ide.common.repository.GradleVersion;
import com.android.tools.lint.detector.api.Issue;

/**
 * A version is right from the minimum, inclusive, up to the maximum, exclusive.
 */
public class IntervalVersionChecker extends VersionChecker {

    @NonNull
    private final GradleVersion mMinVersion;
    @NonNull
    private final GradleVersion mMaxVersion;

    public IntervalVersionChecker(@NonNull final String groupId,
                                  @NonNull final String artifactId,
                                  @NonNull final String minVersion,
                                  @NonNull final String maxVersion,
                                  @NonNull final Issue issue) {
        super(groupId, artifactId, issue);
        mMinVersion = GradleVersion.parse(minVersion);
        mMaxVersion = GradleVersion.parse(maxVersion);
    }

    @Override
    protected boolean isVersionWrong(@NonNull final GradleVersion version) {
        // The minimum is inclusive and the maximum is exclusive. For example, with bounds 5.0.0
        // and 6.0.0, versions 5.0.0 and 5.9.1 pass, while 4.9 and 6.0.0 are wrong.
        return version.compareTo(mMinVersion) < 0 || version.compareTo(mMaxVersion) >= 0;
    }
}
