/*
 * Handles the Sina Weibo button of a ShareDialog. A resolved url leads straight to shareToSina. An
 * empty url triggers a wait toast and a WeiboUrlResolver lookup with the dialog's token and weibo
 * id. The lookup uses a ShareLinkResultHandler tagged 4.
 */
package phone.com.mediapad.share;

import android.text.TextUtils;
import android.view.View;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.WeiboUrlResolver;
import phone.com.mediapad.view.CustomToast;

final class SinaShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    SinaShareClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(this.dialog.url)) {
            CustomToast customToast = new CustomToast(AppContext.context, 4);
            customToast.setText("获取分享链接,请稍候");
            customToast.show();
            WeiboUrlResolver.resolveWeiboUrl(this.dialog.accessToken, this.dialog.weiboId, new ShareLinkResultHandler(this.dialog, 4));
            return;
        }
        this.dialog.shareToSina();
    }
}
