/*
 * Checks two Maven metadata helpers. The parser takes the version in the latest element, ignores
 * release, and gives null when latest is absent. The URL builder turns both dots and colons of the
 * group into path segments under Maven Central.
 */
package com.yandex.mobileads.lint.base.version.maven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.ide.common.repository.GradleVersion;

import org.junit.Test;

public class MavenMetadataTest {

    @Test
    public void parserTakesLatestElementOnly() {
        assertEquals(GradleVersion.parse("6.1.0"), new ActualVersionParser().parseMavenResponse(
                "<metadata><versioning><latest>6.1.0</latest><release>6.0.0</release></versioning></metadata>"));
        assertNull(new ActualVersionParser().parseMavenResponse(
                "<metadata><versioning><release>6.0.0</release></versioning></metadata>"));
    }

    @Test
    public void urlBuilderSplitsGroupOnDotsAndColons() {
        assertEquals("https://repo1.maven.org/maven2/com/yandex/android/mobileads/maven-metadata.xml",
                new MavenUrlBuilder().getMetadataUrl("com.yandex:android", "mobileads"));
    }
}
