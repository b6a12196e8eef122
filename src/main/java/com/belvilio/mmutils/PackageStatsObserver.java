package com.belvilio.mmutils;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Message;

/**
 * getPackageSizeInfo的回调，在binder线程执行，取缓存大小后交给handler。
 */
final class PackageStatsObserver extends IPackageStatsObserver.Stub {

    final PackageSizeCalculator calculator;

    PackageStatsObserver(PackageSizeCalculator calculator) {
        super();
        this.calculator = calculator;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (!succeeded || stats == null)
            return;
        Message msg = calculator.handler.obtainMessage();
        msg.obj = Long.valueOf(stats.cacheSize);
        calculator.handler.sendMessage(msg);
    }
}
