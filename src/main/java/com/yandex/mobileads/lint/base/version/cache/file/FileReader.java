/*
 * Reads a whole file, named by a path string, into memory and decodes it as UTF-8 text; the path
 * is fixed at construction, so one reader can be asked for the contents repeatedly.
 */
package com.yandex.mobileads.lint.base.version.cache.file;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileReader {

    @NonNull
    private final String mFilename;

    public FileReader(@NonNull final String filename) {
        mFilename = filename;
    }

    @NonNull
    public String readFromFile() throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(mFilename));
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
