/*
 * Resolves service hosts for the SDK and for games from the urlGroup.json asset, which may be
 * encrypted, and can swap their domains for disaster-recovery replacements. The lazily created
 * singleton's constructor parses the asset into config_map and then loads any replacement config
 * saved in shared preferences into configSDKHost and configGameHost. The domain lookups read
 * config_map and pass each value through getTransferHost, which rewrites the registrable domain
 * when a replacement is set. loadSafelyHost fetches a fresh replacement config over the network
 * but only stores it, so it takes effect the next time cacheSafeHost runs.
 */
package com.weltaria.common.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.AESCrypt;
import com.weltaria.common.utils.DBTLogger;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.common.utils.UnionIdUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBTNetHost {

    /**
     * Passed to AESCrypt.decrypt by getDecryptConfig, which is the only place this class uses it.
     */
    private static String API_KEY = "YOUR_API_KEY";
    /**
     * The outer key is "sdk", a game_key from the asset, or "game_cdn"; the inner keys are a biz
     * or cdn id plus "_domain" or "_ip". It stays null if resolveUrlGroup fails before creating
     * it, and then every lookup method throws.
     */
    private HashMap<String, Map<String, String>> config_map;

    private static String TAG = "COM-NetHost";

    /**
     * Replacement domains taken from the saved disaster-recovery config. When one is null or
     * empty, getTransferHost returns that side's domains unchanged.
     */
    private String configSDKHost;
    private String configGameHost;
    /**
     * Holds the asset's "group" field. It stays null if parsing fails first, and getNetGroup
     * reports that as an empty string.
     */
    private String netGroup;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to the
     * unlocked first check, and the second check inside the lock stops two threads that both saw
     * null from each building one.
     */
    public static DBTNetHost getInstance() {
        if (instance == null) {
            synchronized (DBTNetHost.class) {
                if (instance == null) {
                    instance = new DBTNetHost();
                }
            }
        }
        return instance;
    }


    private static volatile DBTNetHost instance;

    public String getFromAssets(String fileName) {
        // Concatenates lines without separators, so line breaks are dropped. Returns null on any
        // read error. The readers, and with them the asset stream, are closed either way.
        try (InputStreamReader inputReader = new InputStreamReader(UserAppHelper.curApp().getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取主渠道接口地址的host
     *
     * @param bizId
     * @return
     */
    public String getBizHost(String bizId) {
        // The null check sits outside the try, so a missing config_map reaches the caller as a
        // RuntimeException, while a missing key or any other failure returns "".
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            // Example: bizId "pay" looks up "pay_domain" in the sdk map, and a found value is
            // rewritten against configSDKHost.
            Map<String, String> map = config_map.get("sdk");
            String key = bizId + "_domain";

            if (map.containsKey(key)) {
                String domain = map.get(key);
                String value = getTransferHost(domain, true);
                DBTLogger.LogD(TAG, String.format("当前通过接口getBizHost 获取的值为   BIZID = %s,VALUE = %s", bizId, value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }

    /**
     * Returns "dr_domain" raw, without getTransferHost, so the disaster-recovery URL used by
     * loadSafelyHost is not rewritten by a saved replacement.
     */
    private String getFallbackHost() {
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            Map<String, String> map = config_map.get("sdk");
            String key = "dr_domain";

            if (map.containsKey(key)) {
                String value = map.get(key);
                DBTLogger.LogD(TAG, String.format("当前通过接口获取灾备域名的取值为   BIZID = %s,VALUE = %s", "dr", value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }

    /**
     * Returns the raw "<bizId>_ip" entry; IP values are never rewritten.
     */
    public String getBizIp(String bizId) {
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            Map<String, String> map = config_map.get("sdk");
            String key = bizId + "_ip";

            if (map.containsKey(key)) {
                String value = map.get(key);
                DBTLogger.LogD(TAG, String.format("当前通过接口getBizIp 获取的值为   BIZID = %s,VALUE = %s", bizId, value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }


    public String getGameBizDomain(String gameKey, String bizId) {
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            // An unknown gameKey yields a null map, whose containsKey throws; the catch turns that
            // into "", and getGameBizIp behaves the same way.
            Map<String, String> map = config_map.get(gameKey);

            String key = bizId + "_domain";

            if (map.containsKey(key)) {
                String domain = map.get(key);
                String value = getTransferHost(domain, false);
                DBTLogger.LogD(TAG, String.format("当前通过接口getGameBizDomain 获取的值为 GAMEKEY = %s, BIZID = %s,VALUE = %s", gameKey, bizId, value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }

    public String getGameCDNDomain(String cdnKey) {
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            // CDN domains live in their own "game_cdn" map but are rewritten with the game
            // replacement, not the SDK one.
            Map<String, String> map = config_map.get("game_cdn");

            String key = cdnKey + "_domain";

            if (map.containsKey(key)) {
                String domain = map.get(key);
                String value = getTransferHost(domain, false);
                DBTLogger.LogD(TAG, String.format("getGameCDNDomain 获取的值为 = %s", value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "bizId 不存在，请检查 bizId");
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }

    public String getGameBizIp(String gameKey, String bizId) {
        if (config_map == null) {
            throw new RuntimeException("配置文件未找到，请检查URL配置文件");
        }
        try {
            Map<String, String> map = config_map.get(gameKey);

            String key = bizId + "_ip";

            if (map.containsKey(key)) {
                String value = map.get(key);
                DBTLogger.LogD(TAG, String.format("当前通过接口getGameBizIp 获取的值为 GAMEKEY = %s, BIZID = %s,VALUE = %s", gameKey, bizId, value));
                return value;
            } else {
                DBTLogger.LogD(TAG, "gameKey bizId 不存在，请检查 gameKey_bizId = " + gameKey + "_" + bizId);
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE(TAG, "获取 bizId 报错");
            return "";
        }
    }

    public String getNetGroup() {
        return netGroup == null ? "" : netGroup;
    }

    /**
     * isSdk chooses configSDKHost or configGameHost.
     */
    private String getTransferHost(String normalHost, boolean isSdk) {
        String newHost;
        if (isSdk) {
            if (!TextUtils.isEmpty(configSDKHost)) {
                newHost = transferUrlHost(normalHost, configSDKHost);
            } else {
                newHost = normalHost;
            }
        } else {
            if (!TextUtils.isEmpty(configGameHost)) {
                newHost = transferUrlHost(normalHost, configGameHost);
            } else {
                newHost = normalHost;
            }
        }

        return newHost;
    }

    private String transferUrlHost(String normalHost, String configHost) {
        try {
            URL url = new URL(normalHost);
            String host = url.getHost();
            String topDomain = "";
            // "com.cn" is tested before the single suffixes. Without that, "m.site.com.cn" would
            // match "cn", take "com" as the last label, and replace only "com.cn", leaving "site"
            // in place.
            if (host.endsWith("com.cn")) {
                topDomain = "com.cn";
            } else {
                for (String str : Arrays.asList("com", "cn", "pw", "net")) {
                    if (host.endsWith(str)) {
                        topDomain = str;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(topDomain)) {
                DBTLogger.LogE(TAG, "注意，未找到对应的顶级域名");
            } else {
                List<String> result = Arrays.asList(host.replace("." + topDomain, "").split("\\."));
                if (result.size() > 0) {
                    int size = result.size();
                    String str = result.get(size - 1);
                    String originStr = str + "." + topDomain;
                    return normalHost.replace(originStr, configHost);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return normalHost;
    }

    /**
     * Expects a JSON object with string fields "sdk" and "game". If "game" is missing,
     * configSDKHost is already set when getString throws, so only the SDK replacement applies. A
     * parse error is only printed.
     */
    private void loadFallbackConfig(String config) {
        try {
            JSONObject root = new JSONObject(config);
            configSDKHost = root.getString("sdk");
            configGameHost = root.getString("game");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the config saved by loadSafelyHost. Because the constructor calls it right after
     * resolveUrlGroup, every lookup made afterwards sees the replacement hosts.
     */
    public void cacheSafeHost() {
        String config = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), "APP_DISEASE_CONFIG_HOST", "");
        if (!TextUtils.isEmpty(config)) {
            DBTLogger.LogD(TAG, "当前加载的本地配置灾备host为= " + config);
            loadFallbackConfig(config);
        } else {
            DBTLogger.LogD(TAG, "当前本地未找到灾备配置");
        }
    }

    /**
     * Sends an asynchronous request to the dr_domain host, with the Umeng app key as the id
     * parameter. Nothing is sent without a dr_domain entry. A null config_map makes
     * getFallbackHost throw, and that is not caught here.
     */
    public void loadSafelyHost() {
        String path = String.format(Locale.US,"/dr/drcfg?id=%s", UnionIdUtils.getInstance().getUmengAppKey());
        String host = getFallbackHost();
        if(TextUtils.isEmpty(host)) {
            Log.d(TAG, "当前未获取的在线灾备配置URL");
            return;
        }
        String url = host + path;
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "当前获取的在线灾备配置为" + response);
                if (!TextUtils.isEmpty(response)) {
                    // The response is stored as received and not applied here; the host fields
                    // change only when cacheSafeHost reads it again.
                    SharedPreferencesUtil.getInstance().setString("APP_DISEASE_CONFIG_HOST", response);
                }
            }
        };
        // A failed request is only logged, so any previously saved config stays in place.
        Response.ErrorListener errorListener = new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                DBTLogger.LogD(TAG, "当前获取的在线灾备配置请求失败...");
            }
        };
        DBTLogger.LogD(TAG, "即将请求灾备网络在线配置");

        StringRequest stringRequest = new StringRequest(url, successListener, errorListener) {
            @Override
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        // The listeners run later, when the shared Volley queue completes the request, and not
        // during this call.
        VolleySingleton.getInstance(UserAppHelper.curApp()).addToRequestQueue(stringRequest);
    }

    /**
     * Order matters: if resolveUrlGroup throws, cacheSafeHost is skipped. The failure is only
     * logged, so later lookups may throw on a null config_map.
     */
    private DBTNetHost() {
        try {
            // If resolveUrlGroup fails after it has created config_map, the map stays partly
            // filled rather than null, so lookups in the missing sections return "" instead of
            // throwing.
            resolveUrlGroup();
            cacheSafeHost();
        } catch (Exception e) {
            e.printStackTrace();
            DBTLogger.LogE("当前域名文件解析失败，请检查！！！");
        }
    }

    //解密密文
    public String getDecryptConfig(String config) {
        // Input that contains "appId" is taken as plain JSON and returned as is. Null or empty
        // input is also returned unchanged, and so is the original text if decryption throws.
        String result = config;
        try {
            if (!TextUtils.isEmpty(config) && !config.contains("appId")) {
                result = AESCrypt.decrypt(config, DBTNetHost.API_KEY, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each entry must have "biz", or a JSONException propagates; "domain" and "ip" are optional.
     * If a biz repeats, its later values overwrite the earlier ones.
     */
    private void addSubMap(JSONArray array, Map<String, String> map) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String bizId = o.getString("biz");

            if (o.has("domain")) {
                String domain = o.getString("domain");
                map.put(bizId + "_domain", domain);
            }

            if (o.has("ip")) {
                String ip = o.getString("ip");
                map.put(bizId + "_ip", ip);
            }
        }
    }

    /**
     * Fills netGroup first, then creates config_map with the "sdk" map, then one map per game_key,
     * then "game_cdn". A game_key named "sdk" replaces the SDK map, and one named "game_cdn" is
     * overwritten by the CDN map put last. Any failure is rethrown as a new Exception without its
     * cause.
     */
    private void resolveUrlGroup() throws Exception {
        try {
            String json = getFromAssets("urlGroup.json");
            json = getDecryptConfig(json);
            JSONObject root = new JSONObject(json);
            // Pretty-printing is skipped unless logging is on, because toString(4) builds the
            // whole indented text.
            if (DBTLogger.isShowLog()) DBTLogger.LogD(TAG, "当前数据为=\n" + root.toString(4));

            netGroup = root.getString("group");

            JSONArray array = root.getJSONArray("sdk");
            config_map = new HashMap<>();
            Map<String, String> sdkMap = new HashMap<>();
            addSubMap(array, sdkMap);
            config_map.put("sdk", sdkMap);

            array = root.getJSONArray("game");
            for (int i = 0; i < array.length(); i++) {
                Map<String, String> map = new HashMap<>();
                JSONObject o = array.getJSONObject(i);
                String gameKey = o.getString("game_key");
                JSONArray subArray = o.getJSONArray("domains");
                addSubMap(subArray, map);
                config_map.put(gameKey, map);
            }


            // CDN entries keep only "domain", stored under "<cdn_key>_domain"; no "_ip" keys exist
            // here.
            Map<String, String> map = new HashMap<>();
            array = root.getJSONArray("game_cdn");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String cdnKey = o.getString("cdn_key");

                if (o.has("domain")) {
                    String domain = o.getString("domain");
                    map.put(cdnKey + "_domain", domain);
                }
            }
            config_map.put("game_cdn", map);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("HOST_RESOLVE_ERROR!");
        }
    }

}
