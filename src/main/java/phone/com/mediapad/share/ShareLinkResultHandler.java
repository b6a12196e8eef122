/*
 * Receives a resolved share link for ShareDialog and continues the share chosen by action.
 * showResult stores the link in the dialog's url. An empty or null link then shows a toast;
 * otherwise actions 1 to 5 call the matching share method, and any other action stops after the
 * url is stored.
 */
package phone.com.mediapad.share;

import android.text.TextUtils;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.ResultCallback;
import phone.com.mediapad.view.CustomToast;

final class ShareLinkResultHandler
        implements ResultCallback {

    final ShareDialog shareContent;
    private final int action;

    ShareLinkResultHandler(ShareDialog shareDialog, int shareAction) {
        shareContent = shareDialog;
        action = shareAction;
    }

    @Override
    public final void onResult(final String shareUrl) {
        // the resolver answers on its worker thread; toasts and the share run on the dialog's thread
        shareContent.handler.post(new Runnable() {
            @Override
            public void run() {
                showResult(shareUrl);
            }
        });
    }

    final void showResult(String shareUrl) {
        // url is overwritten even when empty, so after a failed lookup the dialog no longer holds
        // an earlier link.
        shareContent.url = shareUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            CustomToast toast = new CustomToast(AppContext.context, 4);
            toast.setText("\u83B7\u53D6\u5206\u4EAB\u94FE\u63A5\u5931\u8D25,\u8BF7\u7A0D\u540E\u91CD\u8BD5");
            toast.show();
        } else {
            switch (action) {
            // Example: action 3 with a non-empty link calls shareToMoments; action 3 with an empty
            // link only shows the toast.
            case 1:
                shareContent.shareToQzone();
                break;

            case 2:
                shareContent.shareToWeixinFriend();
                break;

            case 3:
                shareContent.shareToMoments();
                break;

            case 4:
                shareContent.shareToSina();
                break;

            case 5:
                shareContent.shareToEvernote();
                break;
            }
        }
    }
}
