/*
 * Gets a size through SizeListener and adds the sizes of AppContext.cacheDir and
 * AppContext.sdCardDir to it. It then posts all three values through the settings screen's handler
 * for display.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.FileUtils;
import com.belvilio.mmutils.SizeListener;
import phone.com.mediapad.common.AppContext;

final class CacheSizeCallback implements SizeListener {

    final UserSettingAct activity;

    CacheSizeCallback(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onSize(final long size) {
        // Both folder scans run on whichever thread calls onSize. Only the text update goes
        // through the handler.
        long cacheSize = FileUtils.getFolderSize(AppContext.cacheDir);
        long sdCardSize = FileUtils.getFolderSize(AppContext.sdCardDir);
        // 设置缓存目录大小
        activity.handler.post(new CacheSizeUpdateRunnable(this, size, cacheSize, sdCardSize));
    }
}
