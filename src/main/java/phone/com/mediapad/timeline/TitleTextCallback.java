/*
 * LoadCallback that handles only onText, writing the received count into the fragment's
 * readCountText; the other callbacks do nothing.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import java.util.ArrayList;

import phone.com.mediapad.weibo.LoadCallback;

final class TitleTextCallback implements LoadCallback {
    final SettingFragment fragment;

    TitleTextCallback(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onText(String text) {
        if (fragment.readLayout == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so either one shows 0.
        if (TextUtils.isEmpty(text)) {
            fragment.readCountText.setText("0");
        } else {
            fragment.readCountText.setText(text + "");
        }
    }

    @Override
    public final void onToggle(boolean isRefresh) {
    }

    @Override
    public final void onFlag(boolean hasMore) {
    }

    @Override
    public final void onList(ArrayList list) {
    }
}
