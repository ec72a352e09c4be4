/*
 * Checks one dependency declaration at a time. Only assignments in a dependencies block are
 * considered; the value loses one leading and one trailing quote and is split on colons, and a
 * three-part coordinate whose version parses goes to the VersionChecker. When the checker finds it
 * wrong, its Issue is reported at the value's location with the Issue's brief description.
 */
package com.yandex.mobileads.lint.base;

import androidx.annotation.NonNull;

import com.android.ide.common.repository.GradleVersion;
import com.android.tools.lint.detector.api.GradleContext;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.TextFormat;
import com.yandex.mobileads.lint.base.checker.VersionChecker;

/**
 * Reads a "group:artifact:version" dependency of a Gradle dependencies block and reports the
 * checker's Issue when the checker finds the version wrong.
 */
public class GradleVersionDetector {

    private static final String DEPENDENCIES_BLOCK = "dependencies";
    private static final String COORDINATE_SEPARATOR = ":";

    @NonNull
    private final VersionChecker mChecker;

    public GradleVersionDetector(@NonNull final VersionChecker checker) {
        mChecker = checker;
    }

    public void checkDslPropertyAssignment(@NonNull final GradleContext context,
                                           @NonNull final String value,
                                           @NonNull final String parent,
                                           @NonNull final Object valueCookie) {
        if (!DEPENDENCIES_BLOCK.equals(parent)) {
            return;
        }
        // Lint hands the value as written, quotes included.
        final String[] coordinate = value.replaceAll("^['\"]|['\"]$", "").split(COORDINATE_SEPARATOR);
        // Anything but exactly group:artifact:version is skipped: "g:a:4.1.0:sources" gives four
        // parts, "g:a" two.
        if (coordinate.length != 3) {
            return;
        }
        // tryParse gives null for text it cannot read as a version, and such a dependency is
        // skipped without a report.
        final GradleVersion version = GradleVersion.tryParse(coordinate[2]);
        if (version != null && mChecker.isVersionWrong(coordinate[0], coordinate[1], version)) {
            final Issue issue = mChecker.getIssue();
            context.report(issue, context.getLocation(valueCookie), issue.getBriefDescription(TextFormat.TEXT));
        }
    }
}
