/*
 * Click handler that offers to download a font whose progress is not 100. It checks network
 * availability first and external storage second. Depending on the result, it shows the download
 * prompt, an insert-SD-card notice or a network-error toast.
 */
package phone.com.mediapad.act;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import com.belvilio.mmutils.NetworkUtils;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.FontItem;
import phone.com.mediapad.view.CustomToast;
import app.resource.StringRes;

final class FontItemDownloadClickListener implements View.OnClickListener {

    final UserSettingAct activity;
    private final FontItem item;

    FontItemDownloadClickListener(UserSettingAct a, FontItem i) {
        activity = a;
        this.item = i;
    }

    @Override
    public void onClick(View v) {
        // An item at exactly 100 is left to FontItemClickListener. Any other value, including
        // partial progress, opens the prompt again.
        if (item.progress != 100) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Only MEDIA_MOUNTED counts as ready; any other storage state shows the notice.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    new AlertDialog.Builder(activity).setTitle("字体尚未安装").setMessage("是否立即下载字体包:" + item.name + "?").setPositiveButton(StringRes.download, new FontDownloadConfirmListener(this, item))
                            .setNegativeButton(StringRes.cancel, new FontDownloadCancelListener(this)).show();
                } else {
                    new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("请先插入SD卡").setPositiveButton(StringRes.ok, new SdCardMissingListener(this)).show();
                }
            } else {
                // This toast is built on the application context rather than the activity.
                CustomToast toast = new CustomToast(AppContext.context, 4);
                toast.setText(StringRes.net_error);
                toast.show();
            }
        }
    }
}
