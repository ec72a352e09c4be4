package com.yandex.mobileads.lint.base.version.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class CachedVersionSerializationUtils {
    @Nullable
    public CachedVersion deserialize(@NonNull final String value) {
        CachedVersion cacheVersion;
        try {
            // The expected format is the time on the first line and the version on the second.
            // Further lines are ignored. serialize ends the line with %n, so "\r\n" is read as well
            // as "\n".
            final String[] lines = value.split("\r?\n");
            final long time = Long.parseLong(lines[0]);
            final String version = lines[1];
            cacheVersion = new CachedVersion(version, time);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // A missing line or a non-numeric time gives null instead of an exception.
            cacheVersion = null;
        }

        return cacheVersion;
    }

    @NonNull
    public String serialize(@NonNull final CachedVersion cachedVersion) {
        return String.format("%s%n%s", cachedVersion.getUpdateTime(), cachedVersion.getVersion());
    }
}
