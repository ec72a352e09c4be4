/*
 * A cached record stays valid for one day: stored at time T, it passes while now is at most T plus
 * 86,400,000 ms, and null never passes.
 */
package com.yandex.mobileads.lint.base.version.cache;

import androidx.annotation.Nullable;

class CachedVersionValidator {
    private static final int VALIDITY_DURATION_MS = 24 * 60 * 60 * 1000; // 1 day

    public boolean isCachedVersionValid(@Nullable final CachedVersion cachedVersion) {
        final long now = System.currentTimeMillis();
        return cachedVersion != null &&
               cachedVersion.getUpdateTime() + VALIDITY_DURATION_MS >= now;
    }
}
