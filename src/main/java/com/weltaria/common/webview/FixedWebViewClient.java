package com.weltaria.common.webview;

import android.webkit.WebViewClient;

/**
 * The WebViewClient that the SDK's web pages extend.
 */
public class FixedWebViewClient extends WebViewClient {
}
