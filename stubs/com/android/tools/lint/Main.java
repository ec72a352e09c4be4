/* Stand-in for Android Lint's command line: it plays lint's part for the Gradle checks of one
 * lint jar over one build.gradle, and nothing more. */
package com.android.tools.lint;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.GradleContext;
import com.android.tools.lint.detector.api.Issue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

/** Usage: Main &lt;lint jar&gt; &lt;build.gradle&gt;. Prints each report, one a line. */
public final class Main {
    private static final String MANIFEST_REGISTRY = "Lint-Registry-v2";
    private static final String SERVICE_REGISTRY = "META-INF/services/" + IssueRegistry.class.getName();
    /** A dependency line: configuration, then the quoted notation, with or without parentheses. */
    private static final Pattern DEPENDENCY = Pattern.compile("^\\s*(\\w+)\\s*\\(?\\s*(['\"][^'\"]*['\"])");

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: Main <lint jar> <build.gradle>");
            System.exit(2);
        }
        for (String report : run(new File(args[0]), new File(args[1]))) {
            System.out.println(report);
        }
    }

    public static List<String> run(File lintJar, File gradleFile) throws Exception {
        IssueRegistry registry = loadRegistry(lintJar);
        Map<Class<?>, Detector.GradleScanner> detectors = new LinkedHashMap<>();
        for (Issue issue : registry.getIssues()) {
            Class<? extends Detector> detectorClass = issue.getImplementation().getDetectorClass();
            if (!detectors.containsKey(detectorClass)) {
                detectors.put(detectorClass, (Detector.GradleScanner) detectorClass.getDeclaredConstructor().newInstance());
            }
        }
        GradleContext context = new GradleContext(gradleFile);
        List<String> lines = Files.readAllLines(gradleFile.toPath(), StandardCharsets.UTF_8);
        int depth = 0;
        boolean inDependencies = false;
        // Unlike lint, which parses the Gradle script into a syntax tree, this stub scans text
        // lines. Only lines at brace depth one inside a top-level dependencies block reach the
        // detectors, and braces are counted anywhere on a line.
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!inDependencies && depth == 0 && line.trim().startsWith("dependencies")) {
                inDependencies = true;
            } else if (inDependencies && depth == 1) {
                Matcher matcher = DEPENDENCY.matcher(line);
                if (matcher.find()) {
                    for (Detector.GradleScanner detector : detectors.values()) {
                        // Every detector sees every matching line, whatever the scope of its
                        // issue, whereas lint runs only the detectors whose scope applies. Both
                        // cookies are the same 1-based line number.
                        detector.checkDslPropertyAssignment(context, matcher.group(1), matcher.group(2),
                                "dependencies", null, i + 1, i + 1);
                    }
                }
            }
            depth += count(line, '{') - count(line, '}');
            if (depth == 0) {
                inDependencies = false;
            }
        }
        return new ArrayList<>(context.getReports());
    }

    /** Finds the registry as lint does: the manifest attribute, else the service file. */
    private static IssueRegistry loadRegistry(File lintJar) throws Exception {
        String className;
        try (JarFile jar = new JarFile(lintJar)) {
            className = jar.getManifest() == null ? null
                    : jar.getManifest().getMainAttributes().getValue(MANIFEST_REGISTRY);
            ZipEntry service = jar.getEntry(SERVICE_REGISTRY);
            if (className == null && service != null) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(jar.getInputStream(service), StandardCharsets.UTF_8))) {
                    className = reader.readLine().trim();
                }
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("No lint registry in " + lintJar);
        }
        ClassLoader loader = new URLClassLoader(new URL[]{lintJar.toURI().toURL()}, Main.class.getClassLoader());
        return (IssueRegistry) loader.loadClass(className).getDeclaredConstructor().newInstance();
    }

    private static int count(String line, char c) {
        return (int) line.chars().filter(ch -> ch == c).count();
    }
}
