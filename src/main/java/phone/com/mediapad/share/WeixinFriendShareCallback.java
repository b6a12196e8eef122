/*
 * Receives the result of an image load and starts a share through ShareActivity.startShare, using
 * fields read from the held ShareDialog.
 */
package phone.com.mediapad.share;

import android.graphics.Bitmap;
import com.belvilio.mmutils.BitmapCallback;

final class WeixinFriendShareCallback
        implements BitmapCallback {

    final ShareDialog shareContent;

    WeixinFriendShareCallback(ShareDialog shareDialog) {
        shareContent = shareDialog;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        // A null or recycled bitmap still starts the same share call, only with null for the
        // image, so a failed load does not stop the share.
        if (bitmap != null && !bitmap.isRecycled()) {
            ShareActivity.startShare(shareContent.context, 0, 3, shareContent.handler, shareContent.url, shareContent.title, shareContent.content, shareContent.linkId, bitmap);
        } else {
            ShareActivity.startShare(shareContent.context, 0, 3, shareContent.handler, shareContent.url, shareContent.title, shareContent.content, shareContent.linkId, null);
        }
    }
}
