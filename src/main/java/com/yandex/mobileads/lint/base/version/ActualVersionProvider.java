/*
 * Looks up the current version of a Maven artifact by fetching its metadata with MavenClient and
 * parsing it with ActualVersionParser. It returns null when the metadata is missing or the request
 * fails.
 */
package com.yandex.mobileads.lint.base.version;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ide.common.repository.GradleVersion;
import com.yandex.mobileads.lint.base.version.maven.ActualVersionParser;
import com.yandex.mobileads.lint.base.version.maven.MavenClient;

import java.io.IOException;

public class ActualVersionProvider {

    @NonNull
    private final MavenClient mMavenClient = new MavenClient();
    @NonNull
    private final ActualVersionParser mActualVersionParser = new ActualVersionParser();

    @Nullable
    public GradleVersion getActualVersion(
            @NonNull final String groupId,
            @NonNull final String artifactId
    ) {
        GradleVersion actualVersion = null;
        // An I/O error from the fetch is swallowed, so callers see a network failure the same way
        // as missing metadata: a null result.
        try {
            final String mavenMetadata =
                    mMavenClient.getMavenMetadata(groupId, artifactId);
            if (mavenMetadata != null) {
                actualVersion = mActualVersionParser.parseMavenResponse(mavenMetadata);
            }
        } catch (IOException ignored) {
        }

        return actualVersion;
    }
}
