/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

public final class Issue {
    private final String id;
    private final String briefDescription;
    private final String explanation;
    private final Category category;
    private final int priority;
    private final Severity defaultSeverity;
    private final Implementation implementation;

    private Issue(String id, String briefDescription, String explanation, Category category,
                  int priority, Severity defaultSeverity, Implementation implementation) {
        this.id = id;
        this.briefDescription = briefDescription;
        this.explanation = explanation;
        this.category = category;
        this.priority = priority;
        this.defaultSeverity = defaultSeverity;
        this.implementation = implementation;
    }

    public static Issue create(String id, String briefDescription, String explanation, Category category,
                               int priority, Severity severity, Implementation implementation) {
        return new Issue(id, briefDescription, explanation, category, priority, severity, implementation);
    }

    public String getId() {
        return id;
    }

    /**
     * This stub ignores the format argument here and in getExplanation and returns the stored text
     * as is, while lint's Issue converts its raw text into the requested format.
     */
    public String getBriefDescription(TextFormat format) {
        return briefDescription;
    }

    public String getExplanation(TextFormat format) {
        return explanation;
    }

    public Category getCategory() {
        return category;
    }

    public int getPriority() {
        return priority;
    }

    public Severity getDefaultSeverity() {
        return defaultSeverity;
    }

    public Implementation getImplementation() {
        return implementation;
    }
}
