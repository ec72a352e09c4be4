/*
 * Persists a single cached version record in a file with a fixed name, serializing it to text on
 * write and parsing it back on read. A shared lock keeps reads and writes on this instance from
 * overlapping. I/O failures are ignored: a failed write is silently dropped and a failed read
 * returns null.
 */
package com.yandex.mobileads.lint.base.version.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobileads.lint.base.version.cache.file.FileReader;
import com.yandex.mobileads.lint.base.version.cache.file.FileWriter;

import java.io.IOException;

class CacheFile {
    private static final String FILENAME = "mobileads_sdk_version_cache";

    @NonNull
    private final Object mLock = new Object();
    @NonNull
    private final FileReader mFileReader = new FileReader(FILENAME);
    @NonNull
    private final FileWriter mFileWriter = new FileWriter(FILENAME);
    @NonNull
    private final CachedVersionSerializationUtils mCachedVersionSerializationUtils =
            new CachedVersionSerializationUtils();

    public CacheFile() {
    }

    public void writeVersion(@NonNull final CachedVersion cachedVersion) {
        // Serializing before taking the lock keeps the locked section down to the file write
        // alone.
        final String data = mCachedVersionSerializationUtils.serialize(cachedVersion);

        synchronized (mLock) {
            try {
                mFileWriter.writeFile(data);
            } catch (IOException ignored) {
            }
        }
    }

    @Nullable
    public CachedVersion readVersion() {
        synchronized (mLock) {
            try {
                final String data = mFileReader.readFromFile();
                return mCachedVersionSerializationUtils.deserialize(data);
            } catch (IOException ignored) {
                return null;
            }
        }
    }

}
