/*
 * Continues the Sina image share once Weibo login succeeds, calling shareToSinaWeibo on the
 * activity reached through the upload and check tasks.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.WeiboLoginCallback;

final class ShareImageUploadCallback implements WeiboLoginCallback {
    final ShareImageUploadTask uploadTask;

    ShareImageUploadCallback(ShareImageUploadTask shareImageUploadTask) {
        this.uploadTask = shareImageUploadTask;
    }

    @Override
    public final void onLoginSuccess() {
        ShareImageActivity.shareToSinaWeibo(this.uploadTask.checkTask.activity);
    }
}
