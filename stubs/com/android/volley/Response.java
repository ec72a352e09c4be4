/* Stand-in for the SDK's Volley fork (not served): called members only. It does real HTTP on a
 * worker thread and delivers answers on the main looper. */
package com.android.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
