package com.common.feedback;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * WebView 事件监听
 *
 */
public interface WebViewCallback {

    /**
     * 加载进度
     *
     * @param view
     * @param newProgress 加载进度
     */
    public void onProgressChanged(WebView view, int newProgress);


    /**
     * 页面开始加载
     *
     * @param view
     * @param url
     * @param favicon
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 加载错误处理分发
     *
     * @param view
     * @param errorCode  错误代码
     * @param description
     * @param failingUrl
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * 视图首次绘制前调用
     */
    public boolean isLoadingBlocked();

    /**
     * 重定向URL
     *
     * @param view
     * @param url
     * @return
     */
    public boolean shouldOverrideUrl(WebView view, String url);

    /**
     * SSL 错误处理
     *
     * @param view
     * @param handler
     * @param error
     */
    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * 页面加载完毕
     *
     * @param view
     * @param url
     */
    void onPageFinished(WebView view, String url);
}
