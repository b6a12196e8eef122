package com.belvilio.mmutils;

import android.os.Handler;
import android.os.Message;

/**
 * 把PackageStatsObserver得到的大小交给listener。
 */
final class SizeHandler extends Handler {

    final PackageSizeCalculator calculator;

    SizeHandler(PackageSizeCalculator calculator) {
        super();
        this.calculator = calculator;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (calculator.listener != null)
            calculator.listener.onSize((Long) msg.obj);
    }
}
