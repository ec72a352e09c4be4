/* Stand-in for the SDK's Volley fork (not served): called members only. It does real HTTP on a
 * worker thread and delivers answers on the main looper. */
package com.android.volley;

public class DefaultRetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    private final int timeoutMs;
    private final int maxNumRetries;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
    }

    public int getCurrentTimeout() {
        return timeoutMs;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }
}
