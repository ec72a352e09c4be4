package com.yandex.mobileads.lint.base.version.maven;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobileads.lint.base.network.HttpClient;
import com.yandex.mobileads.lint.base.network.Response;

import java.io.IOException;

/**
 * Simple maven XML getting client. It does not parse XML, only fetch.
 */
public class MavenClient {

    private final MavenUrlBuilder mMavenUrlBuilder;
    private final HttpClient mHttpClient;

    public MavenClient() {
        mMavenUrlBuilder = new MavenUrlBuilder();
        mHttpClient = new HttpClient();
    }

    /**
     * @return Metadata as raw string. Null if has no metadata or fetch
     * error happened.
     */
    @Nullable
    public String getMavenMetadata(@NonNull final String groupId,
                                   @NonNull final String artifactId) throws IOException {
        String metadata = null;
        final String metadataUrl = mMavenUrlBuilder.getMetadataUrl(groupId, artifactId);
        Response response = mHttpClient.get(metadataUrl);
        if (isSuccessResponse(response)) {
            metadata = response.getBody();
        }
        return metadata;
    }

    private boolean isSuccessResponse(@Nullable final Response response) {
        return response != null && response.isSuccess();
    }
}
