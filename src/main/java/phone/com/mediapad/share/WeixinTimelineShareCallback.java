/*
 * Bitmap callback that starts the share with arguments 1 and 17, passing the dialog's url, its
 * content as both the title and text arguments, and its linkId. A usable bitmap is passed along. A
 * null or recycled bitmap is replaced by null, so the share still starts without an image.
 */
package phone.com.mediapad.share;

import android.graphics.Bitmap;
import com.belvilio.mmutils.BitmapCallback;

final class WeixinTimelineShareCallback
        implements BitmapCallback {

    final ShareDialog shareContent;

    WeixinTimelineShareCallback(ShareDialog shareDialog) {
        shareContent = shareDialog;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null && !bitmap.isRecycled()) {
            ShareActivity.startShare(shareContent.context, 1, 17, shareContent.handler, shareContent.url, shareContent.content, shareContent.content, shareContent.linkId, bitmap);
        } else {
            ShareActivity.startShare(shareContent.context, 1, 17, shareContent.handler, shareContent.url, shareContent.content, shareContent.content, shareContent.linkId, null);
        }
    }
}
