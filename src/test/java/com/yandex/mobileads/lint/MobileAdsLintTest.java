package com.yandex.mobileads.lint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.ide.common.repository.GradleVersion;
import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.GradleContext;
import com.android.tools.lint.detector.api.Issue;
import com.sun.net.httpserver.HttpServer;
import com.yandex.mobileads.lint.base.network.HttpClient;
import com.yandex.mobileads.lint.base.network.Response;
import com.yandex.mobileads.lint.base.version.cache.VersionCache;
import com.yandex.mobileads.lint.mobileads.MobileAdsIssueRegistry;
import com.yandex.mobileads.lint.mobileads.interval.MobileAdsIntervalVersionDetector;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

public class MobileAdsLintTest {
    /**
     * Path, relative to the working directory, of the file VersionCache reads; the tests write it
     * directly.
     */
    private static final String CACHE_FILE = "mobileads_sdk_version_cache";

    @After
    public void removeCache() throws Exception {
        Files.deleteIfExists(Paths.get(CACHE_FILE));
    }

    private static IssueRegistry registry() {
        // Lint finds the registry through the service file of the jar.
        return ServiceLoader.load(IssueRegistry.class).iterator().next();
    }

    /**
     * Builds a fresh detector from the issue's implementation class through its no-argument
     * constructor, which the class must have.
     */
    private static Detector.GradleScanner detectorOf(Issue issue) throws Exception {
        return (Detector.GradleScanner) issue.getImplementation().getDetectorClass().getDeclaredConstructor().newInstance();
    }

    /**
     * Feeds the value as the right side of an implementation line under parent, with 7 as both
     * cookies, so a report starts with build.gradle:7.
     */
    private static List<String> check(Detector.GradleScanner detector, String parent, String value) {
        GradleContext context = new GradleContext(new File("build.gradle"));
        detector.checkDslPropertyAssignment(context, "implementation", value, parent, null, 7, 7);
        return context.getReports();
    }

    /**
     * Cache layout: the write time in epoch milliseconds on the first line, the version on the
     * second.
     */
    private static void writeCache(long time, String version) throws Exception {
        Files.write(Paths.get(CACHE_FILE), (time + "\n" + version).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void registryListsOutdatedAndAppMetricaIssuesWithVendor() {
        IssueRegistry registry = registry();
        assertTrue(registry instanceof MobileAdsIssueRegistry);
        // The order is relied on below, where the tests pick the outdated-version issue at index 0
        // and AppMetrica at index 1.
        assertEquals("[MobileAdsSdkOutdatedVersion, AppMetricaSdkVersion]",
                registry.getIssues().stream().map(Issue::getId).collect(Collectors.toList()).toString());
        assertEquals("Yandex Mobile Ads", registry.getVendor().getVendorName());
        assertEquals(10, registry.getApi());
    }

    @Test
    public void outdatedVersionIsReportedAgainstCachedLatest() throws Exception {
        // A cache written just now is still valid, so 6.1.0 is taken as the latest version.
        writeCache(System.currentTimeMillis(), "6.1.0");
        Detector.GradleScanner detector = detectorOf(registry().getIssues().get(0));
        List<String> reports = check(detector, "dependencies", "'com.yandex.android:mobileads:5.2.0'");
        assertEquals(1, reports.size());
        // The outdated version is reported at Fatal severity, in the format the context builds.
        assertTrue(reports.get(0).startsWith("build.gradle:7: Fatal: "));
        assertTrue(reports.get(0).contains("Please update com.yandex.android:mobileads to the latest version."));
        // Double quotes are accepted as well as single ones, and the latest version itself gives
        // no report.
        assertTrue(check(detector, "dependencies", "\"com.yandex.android:mobileads:6.1.0\"").isEmpty());
        // Other blocks and unparsable versions are not checked.
        assertTrue(check(detector, "buildscript", "'com.yandex.android:mobileads:5.2.0'").isEmpty());
        assertTrue(check(detector, "dependencies", "'com.yandex.android:mobileads:+'").isEmpty());
    }

    @Test
    public void mobileAdsIntervalIncludesMinimumAndExcludesMaximum() {
        MobileAdsIntervalVersionDetector detector = new MobileAdsIntervalVersionDetector();
        // The interval is half-open: 4.9.9 below it and 6.0.0 at its top are both reported, while
        // 5.0.0 passes.
        assertTrue(check(detector, "dependencies", "'com.yandex.android:mobileads:4.9.9'").get(0)
                .endsWith("starting from 5.0.0 and prior to 6.0.0. [MobileAdsSdkVersion]"));
        assertTrue(check(detector, "dependencies", "'com.yandex.android:mobileads:5.0.0'").isEmpty());
        assertEquals(1, check(detector, "dependencies", "'com.yandex.android:mobileads:6.0.0'").size());
        // Only the mobileads artifact is checked; another artifact of the same group passes.
        assertTrue(check(detector, "dependencies", "'com.yandex.android:other:6.0.0'").isEmpty());
    }

    @Test
    public void appMetricaIntervalIsChecked() throws Exception {
        Detector.GradleScanner detector = detectorOf(registry().getIssues().get(1));
        // For mobmetricalib, 3.0.0 and 5.0.0 are reported while 4.2.0 passes, and each report ends
        // with the AppMetrica issue id.
        assertTrue(check(detector, "dependencies", "'com.yandex.android:mobmetricalib:3.0.0'").get(0)
                .endsWith("[AppMetricaSdkVersion]"));
        assertTrue(check(detector, "dependencies", "'com.yandex.android:mobmetricalib:4.2.0'").isEmpty());
        assertEquals(1, check(detector, "dependencies", "'com.yandex.android:mobmetricalib:5.0.0'").size());
    }

    @Test
    public void expiredOrCorruptCacheIsNotUsed() throws Exception {
        writeCache(System.currentTimeMillis(), "6.1.0");
        // VersionCache is one instance, yet its answers follow each later rewrite of the file, so
        // the file is read again on each getVersion call.
        assertEquals(GradleVersion.parse("6.1.0"), VersionCache.getInstance().getVersion());
        // As written where lines end in "\r\n".
        Files.write(Paths.get(CACHE_FILE), (System.currentTimeMillis() + "\r\n6.1.0").getBytes(StandardCharsets.UTF_8));
        // The trailing carriage return on the time line does not break parsing, and the version
        // comes back the same.
        assertEquals(GradleVersion.parse("6.1.0"), VersionCache.getInstance().getVersion());
        // Written 25 hours ago (25 × 60 × 60 × 1000 = 90,000,000 ms before now), the entry counts
        // as expired and gives null.
        writeCache(System.currentTimeMillis() - 25L * 60 * 60 * 1000, "6.1.0");
        assertNull(VersionCache.getInstance().getVersion());
        // A file with no time line is ignored and gives null rather than throwing.
        Files.write(Paths.get(CACHE_FILE), "6.1.0".getBytes(StandardCharsets.UTF_8));
        assertNull(VersionCache.getInstance().getVersion());
    }

    @Test
    public void httpClientReadsErrorBodyOfNon200Answer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not here".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Response response = new HttpClient().get("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            assertEquals(404, response.getCode());
            // The client ends the body with the platform line separator even though the server
            // sent none.
            assertEquals("not here" + System.lineSeparator(), response.getBody());
            // A 404 still gives a Response carrying the error body rather than an exception.
            assertTrue(!response.isSuccess());
        } finally {
            server.stop(0);
        }
    }
}
