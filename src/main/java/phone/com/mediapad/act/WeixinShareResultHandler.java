/*
 * Result listener for sharing to WeChat Moments from ShareActionListener. Success closes the
 * activity, and failure shows the generic share-failed toast.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.ShareListener;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;
import app.resource.StringRes;

/**
 * 微信朋友圈分享结果回调
 */
final class WeixinShareResultHandler implements ShareListener {

    final ShareActionListener owner;

    WeixinShareResultHandler(ShareActionListener o) {
        owner = o;
    }

    @Override
    public void onSuccess() {
        owner.activity.finish();
    }

    @Override
    public void onFailure() {
        CustomToast toast = new CustomToast(owner.activity, 4);
        toast.setText(StringRes.ringer_share_fail);
        toast.show();
    }

    /**
     * Cancel also shows a toast here, unlike ShareResultHandler, whose cancel does nothing.
     */
    @Override
    public void onCancel() {
        CustomToast toast = new CustomToast(owner.activity, 4);
        // This string is resolved through the application context before setText, while the
        // failure branch passes the resource id straight to setText.
        toast.setText(AppContext.context.getString(StringRes.ringer_share_weixin_can_not_share_to_moments));
        toast.show();
    }
}
