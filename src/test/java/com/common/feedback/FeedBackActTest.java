/*
 * Robolectric tests for the feedback screen FeedBackAct and its FeedbackWebView. Each test opens
 * the screen, either through a launcher or from a hand-built Intent, then inspects the rendered
 * view tree, the URLs the WebView loaded and the requests a LocalServer received. A @Before hook
 * resets the online config singleton by reflection, so every test starts without an earlier agent.
 * Tests drive page callbacks and the JavaScript bridge directly through the WebView shadow, and
 * they wait on background work with LocalServer.await or by idling the main looper.
 */
package com.common.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.util.AndroidRuntimeException;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.feedback.v2.FeedbackNewLauncher;
import com.weltaria.common.LocalServer;
import com.weltaria.common.R;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActTest {

    /** Each test starts before the online config is fetched. */
    @Before
    public void dropOnlineConfig() throws Exception {
        // Clears the static instance field, so a test never sees the agent, or the config it
        // fetched, left behind by an earlier test.
        Field instance = DBTOnlineConfigAgent.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Depth-first, pre-order search, so a view comes before its children. Matching uses
     * isInstance, so subclasses of the requested type count too.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Collects the text of every TextView in the window, in tree order. String.valueOf turns a
     * null text into the string "null" instead of failing.
     */
    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class)) {
            texts.add(String.valueOf(view.getText()));
        }
        return texts;
    }

    /** Opens the screen as the launcher asked, from an activity of the app. */
    private static FeedBackAct launch(boolean newLauncher) {
        // A plain, fully set-up Activity plays the app screen that calls the launcher.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (newLauncher) {
            FeedbackNewLauncher.startFeedback(host);
        } else {
            FeedbackLauncher.startFeedback(host);
        }
        // Robolectric records the Intent instead of starting the activity. The test checks that
        // the Intent targets FeedBackAct, then builds the activity from that same Intent so its
        // extras reach onCreate.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackAct.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackAct.class, started).setup().get();
    }

    private static WebView webView(Activity activity) {
        // Takes the first FeedbackWebView found. When the screen shows only its error view the
        // list is empty and get(0) throws.
        return find(activity.getWindow().getDecorView(), FeedbackWebView.class).get(0);
    }

    @Test
    public void launchersOpenTheFeedbackPageWithTheirTitles() {
        Context context = RuntimeEnvironment.getApplication();
        FeedBackAct activity = launch(false);
        assertTrue(texts(activity).contains(context.getString(R.string.feedbacktitle)));
        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        // The old launcher's page is the feedback form carrying a p query parameter. The new
        // launcher is only checked to target the same server path.
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/FeedbackServer/feedback/new.do?p="));

        FeedBackAct newActivity = launch(true);
        assertTrue(texts(newActivity).contains(context.getString(R.string.feedbacktitlenew)));
        assertTrue(shadowOf(webView(newActivity)).getLastLoadedUrl().startsWith("http://127.0.0.1:18765/FeedbackServer/"));
        // Resuming keeps the page the user is filling in.
        assertEquals(0, shadowOf(webView(newActivity)).getReloadInvocations());
    }

    /**
     * A minimal request whose only varying part is isForMainFrame, which is the property the error
     * handler tells apart.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1:18765/favicon.ico"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void onlyAFailedMainPageShowsTheNetError() {
        Context context = RuntimeEnvironment.getApplication();
        FeedBackAct activity = launch(false);
        WebView page = webView(activity);
        // A failed subresource (main frame false) must leave the page visible and the error text
        // absent.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(false), null);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertFalse(texts(activity).contains(context.getString(R.string.net_error)));
        // The same failure for the main frame hides the WebView and shows the net error text.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(true), null);
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(texts(activity).contains(context.getString(R.string.net_error)));
    }

    @Test
    public void offlineWithoutOfflineUrlShowsNetErrorAndBackFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the active network before the screen is created makes it start with no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FeedBackAct activity = launch(false);
        assertTrue(texts(activity).contains(context.getString(R.string.net_error)));
        assertTrue(find(activity.getWindow().getDecorView(), FeedbackWebView.class).isEmpty());
        // With only the error view shown, back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPageWaitsForOnlineConfigThenLoadsIt() throws Exception {
        // These extras ask for a privacy page in always-online mode, so the URL to load has to
        // come from the online config.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackAct.class)
                .putExtra("title", "Privacy").putExtra("alwaysOnlineMode", true).putExtra("isPrivacyPage", true);
        FeedBackAct activity = Robolectric.buildActivity(FeedBackAct.class, intent).setup().get();
        // No config server yet: the retry view shows until polling gives up.
        assertTrue(texts(activity).contains("刷新链接"));
        // Waits until the polling flag drops, which means the failed fetch has given up, before
        // any server is answering.
        LocalServer.await(() -> !activity.polling);
        try (LocalServer server = new LocalServer()) {
            // The config carries both URLs, and the assertion below expects only PrivacyPolicyUrl
            // to be loaded.
            server.answer = "{\"PrivacyPolicyUrl\":\"http://127.0.0.1:18765/privacy.html\",\"TermsServiceUrl\":\"x\"}";
            retry(activity);
            LocalServer.await(() -> !find(activity.getWindow().getDecorView(), FeedbackWebView.class).isEmpty());
            assertEquals("http://127.0.0.1:18765/privacy.html", shadowOf(webView(activity)).getLastLoadedUrl());
            // The first request the server recorded is the config fetch: a GET of /config/params
            // with an id query.
            assertTrue(server.requests.get(0).startsWith("GET /config/params?id="));
        }
    }

    /**
     * Finds the TextView showing the retry text and clicks its parent instead of the text itself.
     * findFirst().get() throws if the retry view is not showing.
     */
    private static void retry(Activity activity) {
        View retry = find(activity.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> "刷新链接".contentEquals(v.getText())).findFirst().get();
        ((View) retry.getParent()).performClick();
    }

    /** A device whose WebView can't be created. */
    @Implements(WebView.class)
    public static class ShadowMissingWebView extends ShadowWebView {
        /**
         * Every getSettings call throws, which imitates a device whose WebView cannot be set up.
         */
        @Implementation
        protected WebSettings getSettings() {
            throw new AndroidRuntimeException("no WebView");
        }
    }

    @Test
    @Config(shadows = ShadowMissingWebView.class)
    public void retryAfterTheWebViewFailedShowsTheRetryViewAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackAct.class).putExtra("alwaysOnlineMode", true);
        try (LocalServer server = new LocalServer()) {
            server.answer = "{\"TermsServiceUrl\":\"http://127.0.0.1:18765/terms.html\"}";
            FeedBackAct activity = Robolectric.buildActivity(FeedBackAct.class, intent).setup().get();
            // Two retry rounds, each of which waits for polling to stop, drains posted main-thread
            // work and clicks retry. The failing WebView must bring the retry view back every
            // time.
            for (int i = 0; i < 2; i++) {
                LocalServer.await(() -> !activity.polling);
                shadowOf(Looper.getMainLooper()).idle();
                retry(activity);
            }
            LocalServer.await(() -> !activity.polling);
            shadowOf(Looper.getMainLooper()).idle();
            // The config was fetched, so the retry view still showing is caused by the WebView
            // failure, not by a missing config.
            assertTrue(DBTOnlineConfigAgent.instance().getHasFetchedNewConfigAtLaunch());
            assertTrue(find(activity.getWindow().getDecorView(), FeedbackWebView.class).isEmpty());
            assertTrue(texts(activity).contains("刷新链接"));
        }
    }

    @Test
    public void commitPostsTheFormAndHandsTheAnswerToThePage() throws Exception {
        FeedBackAct activity = launch(false);
        WebView page = webView(activity);
        // The bridge is registered under the name FeedBackAct, and the test calls its methods
        // directly, as page JavaScript would.
        FeedBackAct.FeedBackJsInterface js =
                (FeedBackAct.FeedBackJsInterface) shadowOf(page).getJavascriptInterface("FeedBackAct");
        assertEquals("Common SDK", js.jsCallMobileGetAppName());
        try (LocalServer server = new LocalServer()) {
            server.answer = "{\"code\":\"0\",\"msg\":\"ok\"}";
            // The JSON content is posted form-encoded, so its space becomes "+" in the recorded
            // request body.
            js.jsCallMobileCommit("{\"content\":\"slow start\"}");
            // The answer arrives asynchronously, as a javascript: URL that calls feedbackCompleted
            // with the server's raw JSON.
            LocalServer.await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
            assertEquals("javascript:feedbackCompleted('{\"code\":\"0\",\"msg\":\"ok\"}')", shadowOf(page).getLastLoadedUrl());
            assertEquals("POST /FeedbackServer/feedback/submit content=slow+start", server.requests.get(0));
        }
        // With no server the page gets code 9000.
        js.jsCallMobileCommit("{\"content\":\"again\"}");
        // Once the server is closed, the same call must still reach the page, this time with code
        // 9000 and msg error.
        LocalServer.await(() -> shadowOf(page).getLastLoadedUrl().contains("9000"));
        assertEquals("javascript:feedbackCompleted('{\"msg\":\"error\",\"code\":\"9000\"}')", shadowOf(page).getLastLoadedUrl());
        js.jsCallMobileFinishActivity();
        // Finishing only takes effect after the main looper is idled, so idling comes before the
        // isFinishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackWebViewHandsPageEventsToTheCallersCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        WebViewCallback callback = new WebViewCallback() {
            public void onProgressChanged(WebView view, int newProgress) { heard.add("progress " + newProgress); }
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) { heard.add("started " + url); }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { heard.add("error " + errorCode); }
            public boolean isLoadingBlocked() { return false; }
            public boolean shouldOverrideUrl(WebView view, String url) { heard.add("override " + url); return true; }
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) { }
            public void onPageFinished(WebView view, String url) { heard.add("finished " + url); }
        };
        FeedbackWebView plain = new FeedbackWebView(activity);
        // Without a callback, the view's client does not take over URL loading.
        assertFalse(shadowOf(plain).getWebViewClient().shouldOverrideUrlLoading(plain, "http://b/"));
        // With a callback, each client and chrome event is forwarded to it, and
        // shouldOverrideUrlLoading returns the callback's result.
        FeedbackWebView view = new FeedbackWebView(activity, callback);
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://a/", null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 50);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://b/"));
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host", "http://a/");
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://a/");
        // isLoadingBlocked and onReceivedSslError add nothing to the list, so exactly five entries
        // are expected, in call order.
        assertEquals("[started http://a/, progress 50, override http://b/, error -2, finished http://a/]", heard.toString());
    }
}
