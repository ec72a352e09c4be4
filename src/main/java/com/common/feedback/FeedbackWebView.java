/*
 * Wraps WebView for the feedback page: it fixes its settings, installs its own page, chrome and
 * download handlers, and forwards page events to a WebViewCallback. A constructor given no
 * callback installs a do-nothing one, so every handler can call callback without a null check.
 * initialize must run after callback is set, which the two-argument constructor ensures by calling
 * it last. SSL errors are cancelled here before the callback hears of them, and downloads are
 * handed to an external app.
 */
package com.common.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AndroidRuntimeException;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.weltaria.common.webview.FixedWebViewClient;

import java.util.Map;

public class FeedbackWebView extends WebView {

    private Context context;
    /**
     * Set once in the constructor and non-null afterwards; every inner client forwards through it.
     */
    private WebViewCallback callback;

    public FeedbackWebView(Context context) throws AndroidRuntimeException {
        this(context, null);
    }

    public FeedbackWebView(Context context, WebViewCallback callback) throws AndroidRuntimeException {
        super(context);
        this.context = context;

        if (callback == null) {
            createDefaultCallback();
        } else {
            this.callback = callback;
        }

        // Runs after callback is assigned because the handlers and the pre-draw listener installed
        // there dereference it.
        initialize();
    }

    public void initialize() {
        setWebViewSetting(this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setWebViewClient(new PageClient());
        setWebChromeClient(new ChromeClient());
        setDownloadListener(new DownloadHandler());
        // The listener removes itself on the first pre-draw, so isLoadingBlocked is asked exactly
        // once before the first frame. Its boolean result is discarded, and returning true lets
        // drawing always proceed.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                callback.isLoadingBlocked();
                return true;
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // A NullPointerException from the platform load is caught and printed instead of
        // propagating to the caller.
        try {
            super.loadUrl(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        try {
            // Same handling as the single-argument form: a NullPointerException is printed and the
            // call returns normally.
            super.loadUrl(url, additionalHttpHeaders);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void setWebViewSetting(WebView webview) {
        WebSettings webSetting = webview.getSettings();

        webSetting.setJavaScriptEnabled(true);

        // Any exception from setPluginState is swallowed, so the remaining settings are still
        // applied.
        try {
            webSetting.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
        }
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);

        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so the mode in
        // effect is LOAD_NO_CACHE.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Text zoom 100 keeps page text at its designed size regardless of the system font scale.
        webSetting.setTextZoom(100);

    }

    /**
     * Each event runs the FixedWebViewClient base first, then the callback. Whether a URL is
     * overridden is decided by the callback alone.
     */
    private class PageClient extends FixedWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            callback.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return callback.shouldOverrideUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            callback.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling first means the page with the certificate error is refused even when the
            // callback does nothing.
            handler.cancel();
            callback.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            callback.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Confirming at once and returning true means no dialog is shown and the page's alert
            // call returns immediately.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The base method runs first; the progress value is then forwarded unchanged to the
            // callback.
            callback.onProgressChanged(view, newProgress);
        }

    }

    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The download URL goes to whatever app handles ACTION_VIEW for it. NEW_TASK is needed
            // because context need not be an Activity, and startActivity throws
            // ActivityNotFoundException if no app can handle the URI.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
    }

    private void createDefaultCallback() {
        // Each method is a no-op or returns false. Returning false from shouldOverrideUrl lets the
        // WebView load every URL itself, and the SSL handler is cancelled.
        callback = new WebViewCallback() {

            @Override
            public void onProgressChanged(WebView web, int process) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }

            @Override
            public boolean isLoadingBlocked() {
                return false;
            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        };
    }

}
