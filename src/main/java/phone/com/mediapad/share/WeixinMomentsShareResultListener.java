/*
 * Result listener for the remote-image path of ShareWithImageTask. On success with a non-empty
 * linkId, it fills a missing title from content, reports the share count with code "3" when mode
 * is 0 and "4" otherwise, and records a Weixin share. The activity finishes on every success.
 * Failure and cancel each only show a toast, and the activity stays open.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.ShareListener;
import phone.com.mediapad.view.CustomToast;

final class WeixinMomentsShareResultListener
        implements ShareListener {

    final ShareWithImageTask outer;
    private final int mode;

    WeixinMomentsShareResultListener(ShareWithImageTask shareTask, int shareMode) {
        outer = shareTask;
        mode = shareMode;
    }

    @Override
    public final void onSuccess() {
        if (outer.outer.activity.linkId != null && !"".equals(outer.outer.activity.linkId)) {
            if (outer.outer.activity.title == null || "".equals(outer.outer.activity.title)) {
                // The title is capped at 15 characters: content of 40 characters gives its first
                // 15, and content of 10 characters is used whole.
                if (outer.outer.activity.content.length() > 15) {
                    outer.outer.activity.title = outer.outer.activity.content.substring(0, 15);
                } else {
                    outer.outer.activity.title = outer.outer.activity.content;
                }
            }
            // Modes differ only in the count code sent; the recorded share name is "Weixin" for
            // both.
            if (0 == mode) {
                ShareCountReporter.reportShareCount("http://api.newsapp.example/weibo_sharecount.php", outer.outer.activity.linkId, "3");
                ShareRecorder.recordShare(outer.outer.activity, "Weixin", outer.outer.activity.linkId);
            } else {
                ShareCountReporter.reportShareCount("http://api.newsapp.example/weibo_sharecount.php", outer.outer.activity.linkId, "4");
                ShareRecorder.recordShare(outer.outer.activity, "Weixin", outer.outer.activity.linkId);
            }
        }
        // finish runs even when linkId is empty and nothing was reported.
        outer.outer.activity.finish();
    }

    @Override
    public final void onFailure() {
        CustomToast toast = new CustomToast(outer.outer.activity, 4);
        toast.setText("\u5206\u4EAB\u5931\u8D25");
        toast.show();
    }

    @Override
    public final void onCancel() {
        CustomToast toast = new CustomToast(outer.outer.activity, 4);
        toast.setText("\u5F53\u524D\u5FAE\u4FE1\u7248\u672C\u4E0D\u652F\u6301\u5FAE\u4FE1\u670B\u53CB\u5708\u5206\u4EAB");
        toast.show();
    }
}
