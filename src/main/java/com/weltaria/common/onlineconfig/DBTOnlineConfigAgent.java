/*
 * Keeps the SDK's online parameters in a map filled by one Volley GET. The first instance() call
 * creates the agent and starts the fetch; the response's JSON keys are merged into the map, so a
 * refetch overwrites the keys it returns and keeps the rest. getConfigParams reads under the map's
 * lock and gives "" until a value has arrived. A failed or unparsable response leaves the map as
 * it was.
 */
package com.weltaria.common.onlineconfig;

import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.DBTNetHost;
import com.weltaria.common.utils.DBTLogger;
import com.weltaria.common.utils.UnionIdUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's online parameters: a JSON object of strings, fetched once, at first use, from the
 * "online" host of urlGroup.json.
 */
public class DBTOnlineConfigAgent {

    private static final String TAG = "COM-OnlineConfig";
    private static DBTOnlineConfigAgent instance;

    private final Map<String, String> params = new HashMap<>();
    /**
     * Both flags are volatile because the response callbacks write them outside the agent's
     * monitor.
     */
    private volatile boolean hasFetchedNewConfig = false;
    private volatile boolean fetching = false;

    public static synchronized DBTOnlineConfigAgent instance() {
        if (instance == null) {
            instance = new DBTOnlineConfigAgent();
            instance.fetch();
        }
        return instance;
    }

    public boolean getHasFetchedNewConfigAtLaunch() {
        return hasFetchedNewConfig;
    }

    /** Starts a new fetch; false while one is under way. */
    public synchronized boolean restartNewOnlineConfigImmediately() {
        // fetching is cleared only by the response or error callback, so a second call before
        // either arrives is refused.
        if (fetching) {
            return false;
        }
        fetch();
        return true;
    }

    public String getConfigParams(String key) {
        synchronized (params) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    private synchronized void fetch() {
        fetching = true;
        // The query carries the manifest's app key; with none declared, the id is empty.
        String url = DBTNetHost.getInstance().getBizHost("online")
                + String.format(Locale.US, "/config/params?id=%s", UnionIdUtils.getInstance().getUmengAppKey());
        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject root = new JSONObject(response);
                synchronized (params) {
                    for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, root.getString(key));
                    }
                }
                hasFetchedNewConfig = true;
            } catch (JSONException e) {
                DBTLogger.LogE(TAG, "online config is not a JSON object: " + response);
            }
            fetching = false;
        }, error -> {
            DBTLogger.LogD(TAG, "online config request failed");
            fetching = false;
        });
        // Queued on the app-wide Volley queue found through curApp, so the fetch needs no Context
        // from the caller.
        VolleySingleton.getInstance(UserAppHelper.curApp()).addToRequestQueue(request);
    }
}
