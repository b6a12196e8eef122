package com.belvilio.mmutils;

import android.content.Context;

/**
 * 页面浏览统计。
 */
public final class PageTracker
{
    public static void track(Context context, String page){
        com.google.analytics.tracking.android.p.a().a(context);
        com.google.analytics.tracking.android.p.b().c(page);
    }
}
