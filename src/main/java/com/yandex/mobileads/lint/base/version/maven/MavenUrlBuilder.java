package com.yandex.mobileads.lint.base.version.maven;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds Maven Central paths, where each part of the group id becomes one directory.
 */
class MavenUrlBuilder {

    private static final String BASE_URL = "https://repo1.maven.org/maven2";
    private static final String METADATA_FILENAME = "maven-metadata.xml";

    /**
     * Both '.' and ':' split the group id, so "com.example" and "com:example" give the same path.
     */
    public static final String REGEX_SEPARATORS = "[.:]";

    /**
     * Constructs url to nav metadata file like this:
     * "https://repo1.maven.org/maven2/com/example/artifact-id/maven-metadata.xml"
     *
     * @param groupId maven group id with dots. For example 'com.example'.
     * @param artifactId for example 'artifact-id'.
     * @return constructed url to maven metadata file.
     */
    @NonNull
    public String getMetadataUrl(@NonNull final String groupId, @NonNull final String artifactId) {
        final List<String> urlParts = new ArrayList<>();
        urlParts.add(BASE_URL);
        urlParts.addAll(Arrays.asList(groupId.split(REGEX_SEPARATORS)));
        urlParts.add(artifactId);
        urlParts.add(METADATA_FILENAME);
        return String.join("/", urlParts);
    }
}
