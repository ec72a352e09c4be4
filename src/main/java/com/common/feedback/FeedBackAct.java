/*
 * Shows a web page (feedback, privacy policy or terms of service) in a WebView built in code under
 * an optional title bar and a 4-pixel progress strip, all stacked in one vertical LinearLayout. In
 * the normal mode onCreate picks the onlineUrl extra when connected and the offlineUrl extra
 * otherwise. In alwaysOnlineMode initContent waits for the online config, polling every 200 ms,
 * and then loadConfigUrl loads the URL held in that config. WebView failures go to onWebError,
 * which falls back to the offline page or lays an error view over the page; the errorShown and
 * reloadPending flags decide when onPageFinished removes that view again. FeedBackJsInterface lets
 * the page show toasts, close the activity, read the app name and submit feedback over Volley, and
 * the result is handed back to the page's feedbackCompleted function.
 */
package com.common.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.R;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.net.DBTNetHost;
import com.weltaria.common.net.NetUtil;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.DBTLogger;
import com.weltaria.common.webview.FixedWebViewClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *　网页意见反馈界面的活动器
 */
public class FeedBackAct extends Activity {

    /**
     * Created in createWebView. It stays null when no URL could be chosen or creation threw, and
     * the back, resume and error paths check for that.
     */
    private FeedbackWebView webView;
    /**
     * The overlay that showNetError or showRetryView last built. onPageFinished detaches it after
     * a successful reload.
     */
    private RelativeLayout errorView;
    private LinearLayout rootLayout; //整个布局的根节点
    private LinearLayout progressBar;
    private String onlineUrl, offlineUrl, title, currentUrl;
    private int screenWidth;
    private int screenHeight;
    /**
     * Height in pixels of the progress strip. Its width is set from the load progress in
     * onProgressChanged.
     */
    private final int progressHeight = 4;
    /**
     * Set when onWebError hides the WebView. While it is set, onResume reloads and onPageFinished
     * leaves the error view in place.
     */
    private boolean errorShown = false;
    /**
     * Set by a retry or reload. The next onPageFinished with no error in between removes the error
     * view and clears this flag.
     */
    private boolean reloadPending = false;

    /**
     * Sent with the first load and with config URL loads. It holds only the csrf-token extra,
     * which may be null when the intent does not carry it.
     */
    private final Map<String, String> headers = new HashMap<>();

    private TextView titleView = null;

    //标记这个布局的标题是否隐藏，如果为隐藏就不创建这个布局了
    private boolean hideTitle = false;

    /**
     * Counts poll ticks from 1. startPolling stops checking once the count reaches 9, and
     * stopPolling resets it.
     */
    private int pollCount = 1;
    private Timer pollTimer = null;
    private TimerTask pollTask = null;

    /**
     * Read from the intent. When true, the page URL comes only from online config and failures
     * show the retry view instead of the plain error view.
     */
    boolean alwaysOnlineMode = false;
    boolean isPrivacyPage = false;
    /**
     * Becomes true once a WebView exists. Later config loads then reuse it instead of building a
     * second title bar, strip and WebView.
     */
    boolean initialUrlLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content into the short-edge display cutout area before the root layout is attached.
        BaseActivityHelper.setDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        rootLayout = new LinearLayout(this);
        rootLayout.setBackgroundColor(Color.rgb(243, 243, 243));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //从Intent中获取在线地址/离线地址/标题
        Intent intent = getIntent();
        onlineUrl = intent.getStringExtra("onlineUrl");
        offlineUrl = intent.getStringExtra("offlineUrl");
        title = intent.getStringExtra("title");
        hideTitle = intent.getBooleanExtra("hideTitle", false);
        alwaysOnlineMode = intent.getBooleanExtra("alwaysOnlineMode", false);
        isPrivacyPage = intent.getBooleanExtra("isPrivacyPage", false);
        headers.clear();
        // Set after clear() so the map only ever holds this one header, even if onCreate runs
        // again.
        headers.put("csrf-token", intent.getStringExtra("csrf-token"));
        UserAppHelper.LogD("FeedBack", "onlineUrl:" + onlineUrl + ",offlineUrl:" + offlineUrl);

        // URL choice, traced. When connected with onlineUrl "a" and offlineUrl "b", "a" is used.
        // When connected with onlineUrl empty, "b" is used. When offline, "b" is used. When
        // offline and offlineUrl is empty, currentUrl stays null and the error view shows with no
        // WebView behind it.
        if (!alwaysOnlineMode) {
            // 非alwaysOnlineMode模式，网络判断加载url
            if (NetUtil.isConnect(this)) {
                if (!TextUtils.isEmpty(onlineUrl)) {
                    currentUrl = onlineUrl;
                }
                if (TextUtils.isEmpty(onlineUrl) && !TextUtils.isEmpty(offlineUrl)) {
                    currentUrl = offlineUrl;
                }
            } else {
                if (!TextUtils.isEmpty(offlineUrl)) {
                    currentUrl = offlineUrl;
                }
            }
            if (!TextUtils.isEmpty(currentUrl)) {
                loadUrl(currentUrl);
            } else {
                showNetError();
            }
        } else {
            //alwaysOnlineMode模式下永远不用本地url，网页从线上获取
            initContent();
        }
    }

    /**
     * Builds the title bar once for alwaysOnlineMode. Then it loads the config URL right away if
     * the config has already been fetched, or shows the retry view and starts polling if it has
     * not.
     */
    void initContent() {
        //首先加上标题头部
        if (!hideTitle) {
            screenWidth = BaseActivityHelper.getScreenWidth(this);
            screenHeight = BaseActivityHelper.getScreenHeight(this);

            ViewGroup.LayoutParams layoutParams0 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setPadding(15, 15, 15, 15);
            relativeLayout.setBackgroundColor(Color.WHITE);
            rootLayout.addView(relativeLayout, layoutParams0);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.drawable.feedback_btn_back);
            relativeLayout.addView(img, layoutParams1);
            img.setOnClickListener(backClickListener);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            titleView = new TextView(this);
            titleView.setText(title);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(16);
            titleView.setTextColor(Color.BLACK);
            titleView.getPaint().setFakeBoldText(true);
            relativeLayout.addView(titleView, layoutParams2);
            // Marked hidden after being built so that loadUrl, which runs later from
            // loadConfigUrl, does not add a second title bar.
            hideTitle = true;
        }

        if (DBTOnlineConfigAgent.instance().getHasFetchedNewConfigAtLaunch()) {
            loadConfigUrl();
        } else {
            showRetryView();
            startPolling();
        }
    }

    /**
     * Picks PrivacyPolicyUrl or TermsServiceUrl from online config, depending on isPrivacyPage. It
     * can run on the poll Timer thread through onConfigReady, so the view work is posted to the UI
     * thread.
     */
    void loadConfigUrl() {
        currentUrl = BaseActivityHelper.getOnlineConfigParams(isPrivacyPage ? "PrivacyPolicyUrl" : "TermsServiceUrl");

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first call builds the layout and WebView through loadUrl. Later calls only
                // navigate the existing WebView.
                if (!initialUrlLoaded) {
                    loadUrl(currentUrl);
                    initialUrlLoaded = null != webView;
                } else {
                    webView.loadUrl(currentUrl, headers);
                }
            }
        });
    }

    /**
     * Polls the config state every 200 ms, with the first check at once. pollCount goes 1 through
     * 8 across ticks at 0, 200 and so on up to 1400 ms. The tick at 1600 ms sees 9 and stops
     * without loading anything, which leaves the retry view on screen.
     */
    private void startPolling() {
        polling = true;
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                if (pollCount < 9) {
                    if (DBTOnlineConfigAgent.instance().getHasFetchedNewConfigAtLaunch()) {
                        DBTLogger.LogD("FeedBack", "定时器检测到参数已经获取到");
                        // Returning here skips the increment. onConfigReady has already cancelled
                        // the timer and reset the count.
                        onConfigReady();
                        return;
                    }
                } else {
                    DBTLogger.LogD("FeedBack", "超时，定时器终止检测网络获取状态");
                    stopPolling();
                    return;
                }
                pollCount++;
            }
        };
        pollTimer.schedule(pollTask, 0,200);
    }
    /**
     * Runs on the Timer thread. The timer is stopped before loading so that no further tick can
     * trigger a second load.
     */
    void onConfigReady() {
        stopPolling();
        loadConfigUrl();
    }

    /**
     * True between startPolling and stopPolling. The retry click checks it so that only one timer
     * runs at a time.
     */
    boolean polling = false;
    /**
     * Cancels both the Timer and its task, nulls them out and resets the count to 1. It is safe to
     * call when nothing is running, which is why onDestroy can call it without a check.
     */
    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        pollCount = 1;
        polling = false;
    }

    //展示重试的view
    private void showRetryView() {
        // An errorView that is already attached to the root is reused, so repeated failures do not
        // stack retry views. A view built by showNetError also passes this check and is kept as it
        // is, without the retry handler.
        if (null == errorView || errorView.getParent() != rootLayout) {
            errorView = new RelativeLayout(this);
            errorView.setBackgroundColor(Color.rgb(243, 243, 243));
            rootLayout.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView img = new ImageView(this);
            img.setImageDrawable(getResources().getDrawable(R.drawable.common_ic_net_error));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // These ids exist only so the RelativeLayout BELOW rules can stack the text under the
            // image and the link under the text.
            img.setId(6);
            errorView.addView(img, layoutParams1);

            TextView textView = new TextView(this);
            textView.setText(getResources().getString(R.string.net_error));
            textView.setGravity(Gravity.CENTER);
            textView.setId(17);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParams2.addRule(RelativeLayout.BELOW, img.getId());
            errorView.addView(textView, layoutParams2);

            TextView reTryView = new TextView(this);
            reTryView.setText("刷新链接");
            reTryView.setTextSize(16);
            reTryView.setGravity(Gravity.CENTER);
            reTryView.setTextColor(Color.parseColor("#0078FF"));
            reTryView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            reTryView.getPaint().setAntiAlias(true);
            RelativeLayout.LayoutParams layoutParamsReTry = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsReTry.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParamsReTry.addRule(RelativeLayout.BELOW, textView.getId());
            layoutParamsReTry.topMargin = 30;
            errorView.addView(reTryView, layoutParamsReTry);

            // The click goes to the whole overlay, not just the underlined link. It asks the
            // config agent to restart its fetch only if the config is still missing, then polls
            // again. A later successful page finish clears the overlay because reloadPending is
            // set here.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadPending = true;
                    errorShown = false;
                    if (polling) {
                        DBTLogger.LogD("FeedBack", "定时器已经启动，请勿重复点击");
                        return;
                    }
                    if (!DBTOnlineConfigAgent.instance().getHasFetchedNewConfigAtLaunch()) {
                        if (DBTOnlineConfigAgent.instance().restartNewOnlineConfigImmediately()) {
                            DBTLogger.LogD("FeedBack", "重启在线参数请求成功");
                        } else {
                            DBTLogger.LogD("FeedBack", "重启在线参数请求失败，请求中");
                        }
                    }
                    startPolling();
                }
            });
        }
    }

    /**
     * Measures the screen, adds the title bar unless hideTitle is set, adds the zero-width
     * progress strip and then the WebView, in that order down the vertical root. If the WebView
     * cannot be created, the mode-specific error view is added in its place.
     */
    private void loadUrl(String url) {
        screenWidth = BaseActivityHelper.getScreenWidth(this);
        screenHeight = BaseActivityHelper.getScreenHeight(this);

        if (!hideTitle) {
            ViewGroup.LayoutParams layoutParams0 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setPadding(15, 15, 15, 15);
            relativeLayout.setBackgroundColor(Color.WHITE);
            rootLayout.addView(relativeLayout, layoutParams0);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.drawable.feedback_btn_back);
            relativeLayout.addView(img, layoutParams1);
            img.setOnClickListener(backClickListener);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (screenWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            titleView = new TextView(this);
            titleView.setText(title);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(16);
            titleView.setTextColor(Color.BLACK);
            titleView.getPaint().setFakeBoldText(true);
            relativeLayout.addView(titleView, layoutParams2);
        }

        progressBar = new LinearLayout(this);
        progressBar.setBackgroundColor(Color.argb(255, 239, 239, 239));
        // Starts at zero width. onProgressChanged widens it as the page loads.
        rootLayout.addView(progressBar, new LinearLayout.LayoutParams(0, progressHeight));

        if (!createWebView(url)) {
            if (alwaysOnlineMode) {
                showRetryView();
            } else {
                showNetError();
            }
        }
    }

    /**
     * In normal mode the first failure of onlineUrl switches once to offlineUrl. Because
     * currentUrl then no longer equals onlineUrl, a failure of the offline page hides the WebView
     * and shows the error view. In alwaysOnlineMode every failure hides the page and shows the
     * retry view.
     */
    private void onWebError() {
        if (!alwaysOnlineMode) {
            if (null == webView) {
                return;
            }
            if (TextUtils.isEmpty(currentUrl)) {
                return;
            }
            if (currentUrl.equals(onlineUrl) && !TextUtils.isEmpty(offlineUrl)) {
                currentUrl = offlineUrl;
                // This load sends no headers, unlike the first load.
                webView.loadUrl(currentUrl);
            } else {
                UserAppHelper.LogD("FeedBack", "展示网页请求失败");
                errorShown = true;
                webView.setVisibility(View.GONE);
                showNetError();
            }
        } else {
            UserAppHelper.LogD("FeedBack", "展示网页请求失败");
            errorShown = true;
            webView.setVisibility(View.GONE);
            showRetryView();
        }
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            goBackOrExit();
        }
    };


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理按键的接口类
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back is handled on key up and consumed by returning true. Volume keys and any other key
        // fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBackOrExit();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    public void onBackPressed() {
        goBackOrExit();
    }

    /**
     * While a page is still loading (progress below 100), back only stops the load. Otherwise it
     * steps back through WebView history, and closes the activity once there is no history left or
     * no WebView at all.
     */
    private void goBackOrExit() {
        if (null != webView) {
            //如果缓冲率小于100
            if (webView.getProgress() < 100) {
                webView.stopLoading();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @SuppressLint("ResourceType")
    private void showNetError() {
        errorView = new RelativeLayout(this);
        errorView.setBackgroundColor(Color.rgb(243, 243, 243));
        rootLayout.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView img = new ImageView(this);
        img.setImageDrawable(getResources().getDrawable(R.drawable.common_ic_net_error));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img.setId(6);
        errorView.addView(img, layoutParams1);

        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.net_error));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.BELOW, img.getId());
        errorView.addView(textView, layoutParams2);


        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * Closes the activity on click.
     */
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Sets reloadPending and clears errorShown before reloading, so the next onPageFinished
     * removes the error view. The title is reset because onReceivedTitle may have replaced it.
     */
    private void reload() {
        reloadPending = true;
        errorShown = false;
        if (null != titleView) {
            titleView.setText(title);
        }
        if (null != webView) {
            webView.reload();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on each return to the foreground while an error is shown or no WebView exists.
        // In the second case only the title is reset, because there is no WebView to reload.
        if (null == webView || errorShown) {
            reload();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        stopPolling();
        if (null != webView) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts the load before the clients and bridge are attached, then adds the WebView under the
     * progress strip. It returns false only when WebView creation throws an
     * AndroidRuntimeException; any other exception propagates to the caller.
     */
    private boolean createWebView(String url) {
        boolean isSuccess = true;
        try {
            webView = new FeedbackWebView(this);
            webView.loadUrl(url, headers);
            // Exposes FeedBackJsInterface to page scripts under the global name FeedBackAct.
            webView.addJavascriptInterface(new FeedBackJsInterface(this), "FeedBackAct");
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            rootLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (android.util.AndroidRuntimeException e) {
            UserAppHelper.LogD("FeedBack", "网页创建失败");
            isSuccess = false;
            e.printStackTrace();
        }

        return isSuccess;
    }

    private WebViewClient webViewClient = new FixedWebViewClient() {
        // Loads every link in this same WebView. Returning true stops the system from handing the
        // link to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            //注意返回true,代表这里已经处理url了，如果返回false,则系统会调用默认的浏览器打开
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resets the strip to zero width at the start of each page load.
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(0, progressHeight));
        }

        // The error view is removed only after a retry or reload has been requested and no error
        // has been reported since that request.
        @Override
        public void onPageFinished(WebView view, String url) {
            if (reloadPending && !errorShown) {
                if (null != errorView && null != errorView.getParent()) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                }
                view.setVisibility(View.VISIBLE);
                reloadPending = false;
            }
            super.onPageFinished(view, url);

        }

        // Cancelling refuses the page with the certificate error. It is then handled like any
        // other load failure.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// Android默认的处理方式
            onWebError();// 进行其他的处理
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onWebError();
        }

        // Only main-frame failures count, so a failed image or script does not replace a page that
        // otherwise loaded.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                onWebError();
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Width is the screen width times the progress fraction. For example, 1080 px at 45
        // percent gives 486 px.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * (((float) newProgress) / 100)), progressHeight));
        }

        // Shows the alert text as a toast rather than a dialog. Cancelling the result lets the
        // page script continue at once.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (null != message) {
                showToast(message);
            }
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        // Titles that are null or end in .html or .htm count as empty. An empty title keeps the
        // non-empty title from the intent, so a page titled "index.html" shows the intent title
        // instead. Otherwise the page title is shown, even when the intent title is empty.
        @Override
        public void onReceivedTitle(WebView view, String t) {
            if (t == null || t.endsWith(".html") || t.endsWith(".htm")) {
                t = "";
            }
            if (title != null && !title.isEmpty() && t.isEmpty()) {
                if (null != titleView) {
                    titleView.setText(title);
                }
            } else {
                if (null != titleView) {
                    titleView.setText(t);
                }
            }
        }
    };

    private void showToast(String msg) {
        UserAppHelper.showToast(this, msg);
    }

    /**
     * Forces a font scale of 1 so that text sizes set in code ignore the system font-size setting.
     * For example, a scale of 1.3 is reset to 1, and scaledDensity is set equal to density.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1) {
            configuration.fontScale = 1;
            Context configurationContext = createConfigurationContext(configuration);
            resources = configurationContext.getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    /**
     * Bridge whose methods page scripts call. JavaScript calls arrive off the UI thread, so the
     * methods that touch views post to it with runOnUiThread.
     */
    class FeedBackJsInterface {
        private Activity activity;

        FeedBackJsInterface(Activity activity) {
            this.activity = activity;
        }

        /** 该接口的具体实现 */
        @android.webkit.JavascriptInterface
        public void jsCallMobileShowToast(final String message) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void jsCallMobileFinishActivity() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public String jsCallMobileGetAppName() {
            // Returns the app name straight to the calling script as a string.
            String appName = CommonUtil.getAppName(activity);
            DBTLogger.LogD("FeedBack", "jsCallMobileGetAppName == " + appName);
            return appName;
        }

        /**
         * Posts the JSON from the page to the feedback host plus /FeedbackServer/feedback/submit.
         * On success or failure it calls the page's feedbackCompleted function with a JSON string.
         */
        @android.webkit.JavascriptInterface
        public void jsCallMobileCommit(final String json) {
            String feedbackUrl = DBTNetHost.getInstance().getBizHost("feedback");
            String feedbackPath = "/FeedbackServer/feedback/submit";
            String url = feedbackUrl + feedbackPath;
            DBTLogger.LogD("FeedBack", "jsCallMobileCommit: " + url);
            DBTLogger.LogD("FeedBack", "json: " + json);

            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            handleCommitResponse(s);
                        }
                        // Parses the reply as a flat string map and serializes it again. The
                        // result is spliced into a single-quoted JavaScript literal, so the reply
                        // must be a JSON object with string values.
                        public void handleCommitResponse(String s) {
                            Gson gson = new Gson();
                            Map<String, String> map = gson.fromJson(s, new TypeToken<Map<String, String>>() {
                            }.getType());
                            String jsCallStr = gson.toJson(map);
                            DBTLogger.LogD("FeedBack", "feedback statusCode: " + jsCallStr);
                            webView.loadUrl("javascript:feedbackCompleted('" + jsCallStr + "')");
                        }
                    }, new Response.ErrorListener() {
                // Reports the HTTP status code when there is a response, or 9000 when there is
                // none (for example on a timeout). In both cases msg is set to "error".
                @Override
                public void onErrorResponse(VolleyError err) {
                    Map<String, String> map = new HashMap<>();
                    if (err.networkResponse == null) {
                        map.put("code", "9000");
                    } else {
                        map.put("code", String.valueOf(err.networkResponse.statusCode));
                    }
                    map.put("msg", "error");
                    String jsCallStr = new Gson().toJson(map);
                    DBTLogger.LogD("FeedBack", "feedback statusCode: " + jsCallStr);
                    webView.loadUrl("javascript:feedbackCompleted('" + jsCallStr + "')");
                }
            }) {

                // Parses the page's JSON as a flat string map and sends each entry as a form
                // parameter of the POST.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params;
                    Gson gson = new Gson();
                    params = gson.fromJson(json, new TypeToken<Map<String, String>>() {
                    }.getType());
                    return params;
                }

                @Override
                protected boolean useFrameworkEncryption() {
                    return true;
                }

            };
            // 设置超时时间
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30 * 1000,
                    1,
                    1.0F));
            // Add the request to the RequestQueue.
            RequestQueue queue = VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue();
            // Each attempt waits 30 seconds and is retried once, and a backoff multiplier of 1.0
            // keeps the second timeout at 30 seconds.
            queue.add(request);
        }
    }

}
