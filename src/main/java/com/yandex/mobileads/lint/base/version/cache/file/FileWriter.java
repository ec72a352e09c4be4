/*
 * Writes a string to a fixed path as UTF-8 bytes, creating the file or replacing its entire
 * contents, and so pairs with FileReader's decoding.
 */
package com.yandex.mobileads.lint.base.version.cache.file;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileWriter {

    @NonNull
    private final String mFilename;

    public FileWriter(@NonNull final String filename) {
        mFilename = filename;
    }

    public void writeFile(@NonNull final String content) throws IOException {
        Files.write(Paths.get(mFilename), content.getBytes(StandardCharsets.UTF_8));
    }
}
