/*
 * Tests the singleton DBTNetHost against the host config shipped with the test build: lookups by
 * business and game keys, rewriting of domains with saved fallback hosts, and loading those
 * fallback hosts from the local server into shared preferences. Fallback hosts sit under one
 * preference key as JSON with sdk and game entries. The tests call cacheSafeHost after writing
 * that key so lookups see it, and the @After step empties it again so each test starts from the
 * shipped domains.
 */
package com.weltaria.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.weltaria.common.LocalServer;
import com.weltaria.common.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBTNetHostTest {
    private static final String FALLBACK_KEY = "APP_DISEASE_CONFIG_HOST";

    /**
     * Reads the fallback JSON as last saved, or an empty string when the key is unset.
     */
    private static String saved() {
        Application app = RuntimeEnvironment.getApplication();
        return SharedPreferencesUtil.getInstance().getString(app, FALLBACK_KEY, "");
    }

    @After
    public void dropFallback() {
        // The host is a process-wide singleton: leave it without fallback hosts.
        SharedPreferencesUtil.getInstance().setString(FALLBACK_KEY, "{\"sdk\":\"\",\"game\":\"\"}");
        // Re-caches the emptied entries so the singleton stops handing out backup domains to later
        // tests.
        DBTNetHost.getInstance().cacheSafeHost();
    }

    @Test
    public void answersHostsFromShippedConfig() {
        DBTNetHost host = DBTNetHost.getInstance();
        assertEquals("https://api.example.com", host.getBizHost("api"));
        assertEquals("127.0.0.1", host.getBizIp("api"));
        assertEquals("https://login.example.net", host.getGameBizDomain("demo", "login"));
        assertEquals("127.0.0.1", host.getGameBizIp("demo", "login"));
        assertEquals("https://cdn.example.com", host.getGameCDNDomain("res"));
        assertEquals("cn", host.getNetGroup());
        // Unknown keys answer an empty string, not null, for both business and game lookups.
        assertEquals("", host.getBizHost("unknown"));
        assertEquals("", host.getGameBizDomain("unknown", "login"));
    }

    @Test
    public void rewritesDomainsWithSavedFallbackHosts() {
        SharedPreferencesUtil.getInstance().setString(FALLBACK_KEY, "{\"sdk\":\"backup.com\",\"game\":\"backup.net\"}");
        DBTNetHost host = DBTNetHost.getInstance();
        host.cacheSafeHost();
        assertEquals("https://api.backup.com", host.getBizHost("api"));
        assertEquals("https://login.backup.net", host.getGameBizDomain("demo", "login"));
        assertEquals("https://cdn.backup.net", host.getGameCDNDomain("res"));
        assertEquals("127.0.0.1", host.getBizIp("api"));
    }

    @Test
    public void loadSafelyHostSavesTheAnswerAndKeepsItOnEmptyAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_APPKEY", "key42");
        // The request id comes from the app's UMENG_APPKEY meta-data, set here on Robolectric's
        // package info.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        try (LocalServer server = new LocalServer()) {
            server.answer = "{\"sdk\":\"backup.com\",\"game\":\"backup.net\"}";
            DBTNetHost.getInstance().loadSafelyHost();
            // await polls for up to five seconds, idling the main looper, until the saved value
            // matches the answer.
            LocalServer.await(() -> saved().equals(server.answer));
            assertEquals(server.answer, saved());
            // The GET carries no body, so the kept line ends in the space before the empty body.
            assertEquals("GET /dr/drcfg?id=key42 ", server.requests.get(0));

            // An empty answer goes out with no body; the second load must leave the saved hosts in
            // place.
            server.answer = "";
            DBTNetHost.getInstance().loadSafelyHost();
            LocalServer.await(() -> server.requests.size() == 2);
            // Seeing the second request logged does not mean its answer was handled, so the test
            // sleeps and idles once more before checking that the saved value was not overwritten.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(saved().contains("backup.com"));
        }
    }
}
