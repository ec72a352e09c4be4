/* Stand-in for the SDK's Volley fork (not served): called members only. It does real HTTP on a
 * worker thread and delivers answers on the main looper. */
package com.android.volley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
