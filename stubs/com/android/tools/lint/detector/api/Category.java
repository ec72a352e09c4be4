/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

public final class Category {
    public static final Category CORRECTNESS = new Category("Correctness");

    private final String name;

    private Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
