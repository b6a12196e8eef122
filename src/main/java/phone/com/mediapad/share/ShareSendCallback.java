/*
 * Handles the result of an Evernote note share sent by ShareSendTask. Success posts a success
 * toast, closes ShareActivity with a slide-down transition and, when linkId is set, reports and
 * records the share; failure posts ShareFailureToast.
 */
package phone.com.mediapad.share;

import app.resource.AnimRes;
import com.belvilio.mmutils.ShareRecorder;
import com.belvilio.mmutils.share.NoteShareCallback;

final class ShareSendCallback implements NoteShareCallback {
	final ShareSendTask parentTask;

	ShareSendCallback(final ShareSendTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void onSuccess() {
		parentTask.activity.handler.post(new ShareSuccessToast(this));
		parentTask.activity.finish();
		// Set right after finish() so the close uses these animations.
		parentTask.activity.overridePendingTransition(AnimRes.stand,
				AnimRes.down_reduce);
		// Stats go out only for a non-null, non-empty linkId, with report code "5" and the
		// "EverNote" record tag.
		if (null != parentTask.activity.linkId
				&& !"".equals(parentTask.activity.linkId)) {
			ShareCountReporter.reportShareCount(
					"http://api.sharecount.example/weibo_sharecount.php",
					parentTask.activity.linkId,
					"5");
			ShareRecorder.recordShare(parentTask.activity,
					"EverNote", parentTask.activity.linkId);
		}
	}

	@Override
	public final void onFailure() {
		parentTask.activity.handler.post(new ShareFailureToast(this));
	}
}
