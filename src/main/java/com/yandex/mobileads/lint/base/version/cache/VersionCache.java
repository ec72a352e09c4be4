/*
 * Process-wide cache of the latest known version. It is stored on disk through CacheFile with a
 * timestamp, so readers only get a version stored within the last day.
 */
package com.yandex.mobileads.lint.base.version.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ide.common.repository.GradleVersion;

public final class VersionCache {

    @NonNull
    private final static Object LOCK = new Object();

    @Nullable
    private static volatile VersionCache sInstance = null;

    @NonNull
    private final CacheFile mCacheFile = new CacheFile();
    @NonNull
    private final CachedVersionValidator mCachedVersionValidator = new CachedVersionValidator();

    private VersionCache() {
    }

    @NonNull
    public static VersionCache getInstance() {
        // Double-checked locking. The volatile field lets the first check skip the lock once the
        // instance exists, and the second check inside the lock stops two threads from both
        // creating one.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new VersionCache();
                }
            }
        }

        return sInstance;
    }

    public void updateVersion(@NonNull final GradleVersion actualVersion) {
        final String actualVersionString = actualVersion.toString();
        final long now = System.currentTimeMillis();
        final CachedVersion cachedVersionData =
                new CachedVersion(actualVersionString, now);

        mCacheFile.writeVersion(cachedVersionData);
    }

    @Nullable
    public GradleVersion getVersion() {
        final CachedVersion version = mCacheFile.readVersion();
        if (mCachedVersionValidator.isCachedVersionValid(version)){
            // The validator has already rejected null, and tryParse returns null for a stored
            // string that is not a valid version.
            return GradleVersion.tryParse(version.getVersion());
        }

        return null;
    }
}
