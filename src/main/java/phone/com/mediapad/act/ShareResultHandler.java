/*
 * Result listener for a share started from ShareActionListener. Success closes the owning
 * activity, failure shows the share-failed toast and keeps the activity open, and cancel does
 * nothing.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.share.ShareListener;
import phone.com.mediapad.view.CustomToast;
import app.resource.StringRes;

/**
 * 分享结果回调
 */
final class ShareResultHandler implements ShareListener {

    final ShareActionListener owner;

    ShareResultHandler(ShareActionListener o) {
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

    @Override
    public void onCancel() {
    }
}
