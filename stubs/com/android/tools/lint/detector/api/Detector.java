/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

public abstract class Detector {

    public interface GradleScanner {
        default void checkDslPropertyAssignment(GradleContext context, String property, String value,
                                                String parent, String parentParent,
                                                Object valueCookie, Object statementCookie) {
        }
    }
}
