/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One Gradle file under check. The runner's cookies are the 1-based line numbers of the values;
 * each report is kept as lint's text output prints it.
 */
public class GradleContext {
    private final File file;
    private final List<String> reports = new ArrayList<>();

    public GradleContext(File file) {
        this.file = file;
    }

    public Location getLocation(Object cookie) {
        return new Location(file, (Integer) cookie);
    }

    public void report(Issue issue, Location location, String message) {
        reports.add(String.format("%s:%d: %s: %s [%s]", location.getFile().getPath(), location.getLine(),
                issue.getDefaultSeverity().getDescription(), message, issue.getId()));
    }

    public List<String> getReports() {
        return reports;
    }
}
