/*
 * Runs through the handler after ClearCacheTask finishes deleting. It shows a toast, calls
 * checkUpdate on the settings screen, then calls f.a with a fixed string.
 */
package phone.com.mediapad.act;

import com.b.a.f;
import phone.com.mediapad.view.CustomToast;

final class ClearCacheDoneRunnable implements Runnable {

    final ClearCacheTask owner;

    ClearCacheDoneRunnable(ClearCacheTask o) {
        owner = o;
    }

    @Override
    public void run() {
        // 显示清理成功提示
        new CustomToast(owner.owner.activity, 1).show();
        owner.owner.activity.checkUpdate();
        f.a(owner.owner.activity, "Click_setting_clean_cache");
    }
}
