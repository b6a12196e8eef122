package com.belvilio.mmutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;

/**
 * 桌面图标数字
 */
public final class BadgeUtil
{
    /**
     * 能找到默认桌面时才设置图标数字。
     */
    public static boolean isBadgeEnabled(){
        Context context = AppConfig.getContext();
        return context != null && getPackageName(context) != null;
    }

    /**
     * 记下最新的杂志id，并通知桌面显示未读数字。
     */
    public static void setBadge(Context context, int fid, int count){
        AppConfig.instanceEditor.putInt("badge_id", fid);
        AppConfig.instanceEditor.commit();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherActivityName(context));
        context.sendBroadcast(intent);
    }

    /**
     * 默认桌面的包名，没有时返回null。
     */
    public static String getPackageName(Context context){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(info == null || info.activityInfo == null)
            return null;
        return info.activityInfo.packageName;
    }

    /**
     * 本应用启动Activity的类名，没有时返回null。
     */
    public static String getLauncherActivityName(Context context){
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if(intent == null)
            return null;
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
