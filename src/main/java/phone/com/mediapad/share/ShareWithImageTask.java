package phone.com.mediapad.share;

final class ShareWithImageTask
        implements Runnable {

    final ShareDispatchTask outer;
    private final int mode;

    ShareWithImageTask(ShareDispatchTask dispatchTask, int shareMode) {
        outer = dispatchTask;
        mode = shareMode;
    }

    @Override
    public final void run() {
        if (outer.activity.fromType == 0) {
            outer.activity.shareClient.shareWebpage(mode, outer.activity.title, outer.activity.contentEdit.getText().toString(), outer.activity.shareBitmap, outer.activity.url, new WeixinShareResultListener(this, mode));
            return;
        }
        // The check uses contains rather than a prefix test, so a scheme anywhere in imageUrl
        // picks the remote-image call.
        if (outer.activity.imageUrl.contains("http://") || outer.activity.imageUrl.contains("https://")) {
            outer.activity.shareClient.shareImageUrl(mode, outer.activity.title, outer.activity.contentEdit.getText().toString(), outer.activity.shareBitmap, outer.activity.imageUrl, new WeixinMomentsShareResultListener(this, mode));
            return;
        } else {
            outer.activity.shareClient.shareImage(mode, outer.activity.title, outer.activity.contentEdit.getText().toString(), outer.activity.shareBitmap, outer.activity.imageUrl, new WeixinShareListener(this, mode));
            return;
        }
    }
}
