/*
 * Listens for font download progress broadcasts that carry a url extra and a percent extra. It
 * copies the progress into the matching AppContext.fontItems entry and rebinds that entry's row.
 * When a download completes, it can ask whether to switch to the new font.
 */
package phone.com.mediapad.act;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.FontItem;
import app.resource.StringRes;

/**
 * 字体进度状态Receiver
 */
final class FontChangeReceiver extends BroadcastReceiver {

    final UserSettingAct activity;

    FontChangeReceiver(UserSettingAct a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.isView && activity.shareHelper != null && WeiboHelper.isTokenValid()) {
            return;
        }
        // The MainActivity class monitor is held while the shared font list is read and changed.
        synchronized (MainActivity.class) {
            try {
                String url = intent.getStringExtra("url");
                // percent is a fraction: 0.42 is stored as progress 42, and a missing extra gives
                // 0.
                float percent = intent.getFloatExtra("percent", 0);
                if (AppContext.fontItems != null) {
                    // The loop starts at 1 to skip the default entry that FontListLoadTask puts at
                    // index 0.
                    for (int i = 1; i < AppContext.fontItems.size(); i++) {
                        FontItem item = AppContext.fontItems.get(i);
                        // If the url extra is missing, equals throws, and the catch below drops
                        // the whole broadcast.
                        if (url.equals(item.path)) {
                            float originProgress = item.progress;
                            item.progress = percent * 100;
                            AppContext.fontItems.set(i, item);
                            // 获取对应的itemview并重新绑定
                            if (activity.fontContainer.findViewWithTag(item.name) != null && !activity.stopped) {
                                UserSettingAct.bindFontItem(activity, item, activity.fontContainer.findViewWithTag(item.name));
                                if (activity.isView && (activity.stopped || MainActivity.instance == null || MainActivity.instance.getCurrentFragment() == null
                                        || !MainActivity.instance.getCurrentFragment().getTitle().equals("SettingFragment"))) {
                                    break;
                                }
                                // The prompt needs percent to be exactly 1 and the item to differ
                                // from the selected font, so finishing the current font's download
                                // raises no dialog.
                                if (percent == 1 && item.progress == 100 && !AppContext.selectedFont.equals(item.name)) {
                                    new AlertDialog.Builder(activity).setTitle("是否立即使用新字体?").setMessage(item.name).setPositiveButton(StringRes.ok, new FontApplyDialogListener(this, item))
                                            .setNegativeButton(StringRes.cancel, new FontDialogCancelListener(this)).show();
                                }
                            }
                            // Only the first entry whose path equals url is updated.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
