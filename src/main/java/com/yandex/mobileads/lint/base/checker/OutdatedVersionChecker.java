package com.yandex.mobileads.lint.base.checker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ide.common.repository.GradleVersion;
import com.android.tools.lint.detector.api.Issue;
import com.yandex.mobileads.lint.base.version.ActualVersionProvider;
import com.yandex.mobileads.lint.base.version.cache.VersionCache;

/**
 * A version is wrong when it is older than the latest published one. The latest version comes
 * from the cache, else from Maven, and is then cached. When neither knows it, nothing is wrong.
 */
public class OutdatedVersionChecker extends VersionChecker {

    @NonNull
    private final ActualVersionProvider mActualVersionProvider;

    public OutdatedVersionChecker(@NonNull final String groupId,
                                  @NonNull final String artifactId,
                                  @NonNull final ActualVersionProvider actualVersionProvider,
                                  @NonNull final Issue issue) {
        super(groupId, artifactId, issue);
        mActualVersionProvider = actualVersionProvider;
    }

    @Override
    protected boolean isVersionWrong(@NonNull final GradleVersion version) {
        final GradleVersion latestVersion = getLatestVersion();
        return latestVersion != null && version.compareTo(latestVersion) < 0;
    }

    @Nullable
    private GradleVersion getLatestVersion() {
        final VersionCache versionCache = VersionCache.getInstance();
        GradleVersion latestVersion = versionCache.getVersion();
        if (latestVersion == null) {
            latestVersion = mActualVersionProvider.getActualVersion(mGroupId, mArtifactId);
            if (latestVersion != null) {
                versionCache.updateVersion(latestVersion);
            }
        }
        return latestVersion;
    }
}
