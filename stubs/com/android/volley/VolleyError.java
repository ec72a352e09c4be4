/* Stand-in for the SDK's Volley fork (not served): called members only. It does real HTTP on a
 * worker thread and delivers answers on the main looper. */
package com.android.volley;

public class VolleyError extends Exception {
    /** The server's answer; null when none came. */
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse networkResponse, Throwable cause) {
        super(cause);
        this.networkResponse = networkResponse;
    }
}
