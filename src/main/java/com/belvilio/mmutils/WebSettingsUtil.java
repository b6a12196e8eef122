package com.belvilio.mmutils;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * 网页视图的通用设置：缩放、JavaScript、本地存储、按页面宽度显示
 */
public final class WebSettingsUtil
{
    public static void configure(Context context, WebSettings webSettings){
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }
}
