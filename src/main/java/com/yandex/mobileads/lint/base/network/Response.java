/*
 * Immutable holder for an HTTP status code and optional body text. Success means status 200
 * exactly, so other 2xx codes and any redirect count as failure.
 */
package com.yandex.mobileads.lint.base.network;

import androidx.annotation.Nullable;

import java.net.HttpURLConnection;

public class Response {
    private final int mCode;
    @Nullable
    private final String mBody;

    public Response(@Nullable final String body, final int code) {
        mCode = code;
        mBody = body;
    }

    public int getCode() {
        return mCode;
    }

    @Nullable
    public String getBody() {
        return mBody;
    }

    public boolean isSuccess() {
        return mCode == HttpURLConnection.HTTP_OK;
    }

}
