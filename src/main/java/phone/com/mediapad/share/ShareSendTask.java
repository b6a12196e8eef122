/*
 * Sends the edited post to Evernote as a note with the image, the title and a footer linking to
 * the source; ShareSendCallback handles the outcome.
 */
package phone.com.mediapad.share;

import android.text.TextUtils;
import com.belvilio.mmutils.FileUtils;
import phone.com.mediapad.common.AppContext;

final class ShareSendTask implements Runnable {
	final ShareActivity activity;

	ShareSendTask(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A null or empty imageUrl becomes "" so the replace and contains calls below can't throw;
		// an empty path is then passed on.
		if (TextUtils.isEmpty(activity.imageUrl)) {
			activity.imageUrl = "";
		}
		// Changes activity.imageUrl itself: "a/thumbnail/b.jpg" becomes "a/bmiddle/b.jpg".
		activity.imageUrl = activity.imageUrl.replace("thumbnail", "bmiddle");
		String imgPath = activity.imageUrl;
		if (imgPath.contains("http://") || imgPath.contains("https://")) {
			imgPath = FileUtils.getLocalPath(activity,
					AppContext.cacheDir, imgPath);
		}
		// The footer is an HTML anchor whose href and visible text are both activity.url.
		activity.evernoteShare.shareNote(activity.contentEdit.getText()
				.toString(), imgPath, activity.title,
				"原文地址: <a href=\"" + activity.url + "\">"
						+ activity.url + "</a>",
				new ShareSendCallback(this));
	}
}
