/*
 * When the recommend cell is clicked, opens the share dialog with a recommendation text and the
 * app's download page.
 */
package phone.com.mediapad.timeline;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.ShareDialog;
import phone.com.mediapad.merge.CellClickListener;
import phone.com.mediapad.model.ShareContent;

final class ShareRecommendAction implements CellClickListener {
    final SettingFragment fragment;

    ShareRecommendAction(SettingFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public final void onCellClick() {
        // The dialog is created once, kept in fragment.settingsStore and reused. The isShowing
        // check stops a second click from showing it again while it is open.
        if (fragment.settingsStore == null) {
            fragment.settingsStore = new ShareDialog(fragment.getActivity());
        }
        if (!fragment.settingsStore.isShowing()) {
            final ShareContent content = new ShareContent(
                    AppContext.context
                            .getString(StringRes.setting_recommend_pre),
                    "", "http://www.wandoujia.com/apps/xiaozhong.phone.com.mediapad");

            fragment.settingsStore.showShare(content);
        }
    }
}
