/*
 * Opens FeedBackAct on a feedback URL that carries device and app details plus a feedsupport=1
 * flag. startFeedback creates one random key with EncryptTool and uses it both to build the URL
 * and as an Intent extra, so the screen gets the key that matches its URL. buildFeedbackUrl turns
 * the map from buildParams into a URL-encoded query on SERVICE_URL. It then prefixes the feedback
 * business host from DBTNetHost and passes the whole URL with the key to EncryptTool.
 * currentLanguage picks the lang value from the preferred locale.
 */
package com.common.feedback.v2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.android.volley.EncryptTool;
import com.common.feedback.FeedBackAct;
import com.weltaria.common.AppType;
import com.weltaria.common.R;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.DBTNetHost;
import com.weltaria.common.utils.DBTLogger;
import com.weltaria.common.utils.UnionIdUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class FeedbackNewLauncher {
    private static int lastIndex = -1;

    /**
     * 启动反馈界面，使用WebView加载url的实现
     *
     * @param activity
     */
    public static void startFeedback(Context activity) {
        // Callers must pass an Activity; any other Context throws ClassCastException here and no
        // screen opens.
        Activity act = (Activity) activity;
        // The key is created once per launch and shared by the URL built below and the Intent
        // extras, so the two always match.
        String key = EncryptTool.getRandomKey();
        Intent intent = new Intent(act, FeedBackAct.class);
        intent.putExtra("onlineUrl", buildFeedbackUrl(activity, key));
        intent.putExtra("offlineUrl", "");
        // The title comes from the feedbacktitlenew string resource in the current configuration's
        // language.
        intent.putExtra("title", activity.getResources().getString(R.string.feedbacktitlenew));
        intent.putExtra("", key);
        act.startActivity(intent);
    }

    /**
     * Yields null only if buildParams returns an empty map; otherwise the assembled path goes
     * through EncryptTool with the supplied key.
     */
    private static String buildFeedbackUrl(Context activity, String key) {
        String url;
        Map<String, String> params = buildParams(activity);
        StringBuilder sb = new StringBuilder(SERVICE_URL);
        // buildParams always adds entries, so with the shown code this branch is taken.
        if (!params.isEmpty()) {
            sb.append("?");
            // Pair order follows HashMap iteration and is not fixed. '&' is written only when
            // another entry follows, so for {isroot=0, feedsupport=1} the query is
            // "?isroot=0&feedsupport=1" or the reverse, never with a trailing '&'.
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                sb.append(entry.getKey());
                sb.append('=');
                // Values are URL-encoded one by one; for example a space becomes '+', and a null
                // value becomes an empty one.
                sb.append(urlEncode(entry.getValue()));
                if (iterator.hasNext()) {
                    sb.append('&');
                }
            }
            // This upper-cased value only feeds the test below, which decides whether a version
            // pair is appended after the map entries; that pair supplies its own leading '&'
            // because the loop leaves none.
            String netGroup = DBTNetHost.getInstance().getNetGroup().toUpperCase();
            if (!netGroup.equals("") && !netGroup.equals("")) {
                sb.append('&');
                sb.append(KEY_HOST_VERSION);
                sb.append('=');
                sb.append(urlEncode(""));
            }
            url = sb.toString();
        } else {
            url = null;
        }
        // The feedback business host is joined in front of the path, so EncryptTool receives a
        // complete URL.
        String mFeedBackServer = DBTNetHost.getInstance().getBizHost("feedback");
        if (url != null) {
            url = EncryptTool.getEncryptUrlPathFromOrigin(mFeedBackServer + url, key);
        }
        // Concatenating with "" logs a null url as the text null.
        UserAppHelper.LogD("FeedBackNew", url + "");
        return url;
    }

    /**
     * Builds the query values for the request. For SDK-type apps proxy=1 is added and appid comes
     * from UnionIdUtils.getDbtId; for other apps appid is the app key from UserAppHelper.
     */
    private static Map<String, String> buildParams(Context activity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_HOST_DEVICEID, UserAppHelper.getDeviceId(false));
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            params.put(KEY_HOST_PROXY, "1");
            params.put(KEY_HOST_APPID, UnionIdUtils.getDbtId(activity));
        } else {
            params.put(KEY_HOST_APPID, UserAppHelper.getUmengAppKey());
        }
        params.put(KEY_HOST_PKGID, UserAppHelper.getAppPkgName(activity));
        params.put(KEY_HOST_APPVER, UserAppHelper.getVersionName(activity));
        // devver is always 1.1, independent of appver.
        params.put(KEY_HOST_DEVVER, "1.1");
        // Locale.ENGLISH keeps this formatting the same whatever the user's locale is.
        String devicemodel = String.format(Locale.ENGLISH, "", Build.MANUFACTURER, Build.PRODUCT, Build.BRAND, Build.MODEL);
        params.put(KEY_HOST_DEVICEMODEL, devicemodel);
        params.put("", "1");
        params.put(KEY_HOST_OSVER, UserAppHelper.getOsVersion());
        params.put("", UserAppHelper.getAppChannelStatic());
        params.put(KEY_HOST_LANG, currentLanguage());
        // isroot is 1 on a rooted system and 0 otherwise.
        params.put(KEY_HOST_ISROOT, UserAppHelper.isRootSystem() ? "1" : "0");
        // feedsupport is always sent as 1 from this launcher.
        params.put(KEY_HOST_FEEDSUPPORT, "1");
        String netGroup = DBTNetHost.getInstance().getNetGroup();
        // styletype is added only for a non-null, non-empty net group; otherwise the key is left
        // out.
        if (!TextUtils.isEmpty(netGroup)) {
            DBTLogger.LogD("FeedBackNew", "getNetGroup..>" + netGroup);
            params.put(KEY_STYLETYPE, netGroup);
        }
        return params;
    }

    /**
     * Null becomes "" so the pair is still written as key= in the query. The catch returns the raw
     * text, but UTF-8 support is required on every Java platform.
     */
    private static String urlEncode(final String param) {
        try {
            if (param == null) {
                return "";
            }
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return param;
        }
    }

    @TargetApi(24)
    private static String currentLanguage() {
        String lang;
        Locale locale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                LocaleList.getDefault().get(0) :
                Locale.getDefault();
        // Only the language code is compared. Locale.UK and Locale.US have the same language code
        // as Locale.ENGLISH, so each group of comparisons checks a single code. A language that no
        // branch matches becomes other.
        String language = locale.getLanguage();
        if (language.contains("")) {
            if (locale.toString().contains("")
                    || locale.toString().contains("")) {
                lang = "";
            } else {
                lang = "";
            }
        } else if (Locale.ENGLISH.getLanguage().equals(language)
                || Locale.UK.getLanguage().equals(language)
                || Locale.US.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.FRANCE.getLanguage().equals(language)
                || Locale.FRENCH.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.ITALIAN.getLanguage().equals(language)
                || Locale.ITALY.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.GERMAN.getLanguage().equals(language)
                || Locale.GERMANY.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.GERMAN.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.KOREAN.getLanguage().equals(language)
                || Locale.KOREA.getLanguage().equals(language)) {
            lang = "";
        } else if (Locale.JAPAN.getLanguage().equals(language)
                || Locale.JAPANESE.getLanguage().equals(language)) {
            lang = "";
        } else if ("".equalsIgnoreCase(language)) {
            lang = "";
        } else if ("".equalsIgnoreCase(language)) {
            lang = "";
        } else if ("".equalsIgnoreCase(language)) {
            lang = "";
        } else if ("".equalsIgnoreCase(language)) {
            lang = "";
        } else if ("".equalsIgnoreCase(language)) {
            lang = "";
        } else {
            lang = "other";
        }
        return lang;
    }

    /**
     * 设备ID
     */
    private static final String KEY_HOST_DEVICEID = "deviceid";

    /**
     * 应用ID
     */
    private static final String KEY_HOST_APPID = "appid";


    /**
     * 代理模式，1代理模式
     */
    private static final String KEY_HOST_PROXY = "proxy";

    /**
     * 包名
     */
    private static final String KEY_HOST_PKGID = "pkgid";

    /**
     * 应用版本
     */
    private static final String KEY_HOST_APPVER = "appver";

    /**
     * buildParams always sends this key with 1.1.
     */
    private static final String KEY_HOST_DEVVER = "devver";

    /**
     * 设备型号
     */
    private static final String KEY_HOST_DEVICEMODEL = "devicemodel";

    /**
     * 平台的版本
     */
    private static final String KEY_HOST_OSVER = "osver";

    /**
     * 本地化语言代码
     */
    private static final String KEY_HOST_LANG = "lang";

    /**
     * root状态： 1： root 0：非root
     */
    private static final String KEY_HOST_ISROOT = "isroot";
    /**
     * buildParams always sends this key with the value 1.
     */
    private static final String KEY_HOST_FEEDSUPPORT = "feedsupport";

    /**
     * 反馈样式适配类型
     */
    private static final String KEY_STYLETYPE = "styletype";

    /**
     * Key of the extra pair that buildFeedbackUrl appends after the map entries, outside the
     * params map.
     */
    private static final String KEY_HOST_VERSION = "version";

    /**
     * Endpoint path; the query is appended to it, then the feedback business host is put in front.
     */
    private static final String SERVICE_URL = "/FeedbackServer/feedback/new.do";

}
