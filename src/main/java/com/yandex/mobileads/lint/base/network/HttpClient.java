/*
 * Performs a blocking HTTP GET and returns the body text together with the status code. get opens
 * the connection through getConnection, chooses the normal or error stream in getStreamReader, and
 * reads it line by line in readContent. It disconnects before building the Response. A URL that
 * cannot be parsed or opened gives null rather than an exception, and a read failure gives a
 * Response with a null body.
 */
package com.yandex.mobileads.lint.base.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient {
    private static final String GET_METHOD = "GET";
    private static final boolean FOLLOW_REDIRECTS = true;

    @Nullable
    public Response get(final String uri)
            throws IOException {
        final HttpURLConnection connection = getConnection(uri);
        String body = null;
        if (connection != null) {
            try {
                connection.setRequestMethod(GET_METHOD);
                connection.setInstanceFollowRedirects(FOLLOW_REDIRECTS);

                Reader streamReader = getStreamReader(connection);
                body = readContent(streamReader);
            } catch (IOException e) {
                // A read failure is absorbed here instead of propagating, so the caller still gets
                // the status code, just with no body.
                body = null;
            } finally {
                connection.disconnect();
            }
            return new Response(body, connection.getResponseCode());
        }

        return null;
    }

    @Nullable
    private HttpURLConnection getConnection(@NonNull final String uri) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(uri);
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException ignored) {
        }

        return connection;
    }

    @NonNull
    private Reader getStreamReader(@NonNull final HttpURLConnection connection)
            throws IOException {
        // A non-200 response is read from the error stream when the server sent one, so error
        // pages still come back as the body. When there is no error stream, the input stream is
        // used.
        final InputStream inputStream = connection.getResponseCode() == HttpURLConnection.HTTP_OK ||
                                        connection.getErrorStream() == null
                ? connection.getInputStream()
                : connection.getErrorStream();

        return new InputStreamReader(inputStream, StandardCharsets.UTF_8);
    }

    @NonNull
    private String readContent(@NonNull final Reader streamReader)
            throws IOException {
        final BufferedReader reader = new BufferedReader(streamReader);
        final StringBuilder builder = new StringBuilder();

        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(String.format("%s%n", line));
        }
        reader.close();

        return builder.toString();
    }
}
