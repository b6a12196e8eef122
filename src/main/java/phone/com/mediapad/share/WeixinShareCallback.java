/*
 * Outcome listener for the WeChat webpage share made by WeixinSharePostTask. Success reports the
 * share and records a "Weixin" event keyed by the title field. Failure and cancel only show toasts
 * on the given context.
 */
package phone.com.mediapad.share;

import android.content.Context;
import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.ShareListener;
import phone.com.mediapad.view.CustomToast;

final class WeixinShareCallback implements ShareListener {
	final WeixinSharePostTask parentTask;
	private final int shareType;
	private final String title;
	private final String link;
	private final Context context;

	WeixinShareCallback(final WeixinSharePostTask parentTask, final int type,
			final String title, final String link, final Context context) {
		this.parentTask = parentTask;
		this.shareType = type;
		this.title = title;
		this.link = link;
		this.context = context;
	}

	@Override
	public final void onSuccess() {
		// Scene 0 reports code "3" and any other scene reports "4"; both record the same event.
		// The title field holds the description passed in by WeixinSharePostTask.
		if (0 == shareType) {
			ShareCountReporter.reportShareCount(
					"http://api.sharecount.example/weibo_sharecount.php",
					title,
					"3");
			ShareRecorder.recordShare(context, "Weixin",
					title);
		} else {
			ShareCountReporter.reportShareCount(
					"http://api.sharecount.example/weibo_sharecount.php",
					title,
					"4");
			ShareRecorder.recordShare(context, "Weixin",
					title);
		}
	}

	@Override
	public final void onFailure() {
		CustomToast ts = new CustomToast(context, 4);
		ts.setText("分享失败");
		ts.show();
	}

	@Override
	public final void onCancel() {
		// The cancel path shows the message that this WeChat version can't share to Moments.
		CustomToast ts = new CustomToast(context, 4);
		ts.setText("当前微信版本不支持微信朋友圈分享");
		ts.show();
	}
}
