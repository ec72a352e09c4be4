/* Stand-in for Android Lint's API (lint-api): only what this project and its runner call. */
package com.android.tools.lint.detector.api;

import java.io.File;

/** A place in a file; line is 1-based. */
public class Location {
    private final File file;
    private final int line;

    public Location(File file, int line) {
        this.file = file;
        this.line = line;
    }

    public File getFile() {
        return file;
    }

    public int getLine() {
        return line;
    }
}
