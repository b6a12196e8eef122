/*
 * WeChat share listener for ShareActivity, reached through ShareWithImageTask's outer reference.
 * On success with linkId set, it fills a missing title from content, reports the share and records
 * a "Weixin" event, then finishes the activity. Failure and cancel only show toasts.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.ShareListener;
import phone.com.mediapad.view.CustomToast;

final class WeixinShareListener implements ShareListener {
	private final int shareType;
	final ShareWithImageTask owner;

	WeixinShareListener(final ShareWithImageTask owner, final int type) {
		this.owner = owner;
		this.shareType = type;
	}

	@Override
	public final void onSuccess() {
		if (null != owner.outer.activity.linkId
				&& !"".equals(owner.outer.activity.linkId)) {
			if ((null == owner.outer.activity.title)
					|| ("".equals(owner.outer.activity.title))) {
				// Content longer than 15 chars is cut to its first 14. So 20 chars give 14, while
				// exactly 15 are kept whole. A null content would throw here.
				if (15 < owner.outer.activity.content.length()) {
					owner.outer.activity.title = (owner.outer.activity.content.substring(
							0, 14));
				} else {
					owner.outer.activity.title = owner.outer.activity.content;
				}
			}
			// scene 0 (friend) reports code "3"; any other scene reports "4". Both send the same
			// "Weixin" stat event.
			if (0 == shareType) {
				ShareCountReporter.reportShareCount(
						"http://api.sharecount.example/weibo_sharecount.php",
						owner.outer.activity.linkId,
						"3");
				ShareRecorder.recordShare(owner.outer.activity,
						"Weixin", owner.outer.activity.linkId);
			} else {
				ShareCountReporter.reportShareCount(
						"http://api.sharecount.example/weibo_sharecount.php",
						owner.outer.activity.linkId,
						"4");
				ShareRecorder.recordShare(owner.outer.activity,
						"Weixin", owner.outer.activity.linkId);
			}
		}

		// Reached after any success, with or without a linkId, so the activity always closes.
		owner.outer.activity.finish();
	}

	@Override
	public final void onFailure() {
		CustomToast ts = new CustomToast(owner.outer.activity, 4);
		ts.setText("分享失败");
		ts.show();
	}

	@Override
	public final void onCancel() {
		CustomToast ts = new CustomToast(owner.outer.activity, 4);
		ts.setText("当前微信版本不支持微信朋友圈分享");
		ts.show();
	}
}
