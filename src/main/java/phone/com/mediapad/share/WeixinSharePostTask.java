/*
 * Runs on the handler posted by WeixinShareTask and performs the WeChat webpage share with the
 * values captured there, attaching a WeixinShareCallback for the outcome.
 */
package phone.com.mediapad.share;

import android.content.Context;
import android.graphics.Bitmap;
import com.belvilio.mmutils.share.WeixinShare;

final class WeixinSharePostTask implements Runnable {

	/**
	 * Scene passed to both shareWebpage and the callback; in the callback 0 selects report code
	 * "3" and any other value "4".
	 */
	private final int shareType;
	final WeixinShareTask parentTask;
	private final String text;
	private final String link;
	private final Bitmap bitmap;
	private final String title;
	private final String description;
	private final WeixinShare shareHelper;
	private final Context context;

	WeixinSharePostTask(final WeixinShareTask parentTask,
			final WeixinShare shareHelper, final int type, final String text,
			final String link, final Bitmap bitmap, final String title,
			final String description, final Context context) {
		this.parentTask = parentTask;
		this.shareHelper = shareHelper;
		this.shareType = type;
		this.text = text;
		this.link = link;
		this.bitmap = bitmap;
		this.title = title;
		this.description = description;
		this.context = context;
	}

	@Override
	public final void run() {
		// The callback's title slot receives description and its link slot receives text, so the
		// success stats are keyed by description.
		shareHelper.shareWebpage(shareType, text, link, bitmap,
				title, new WeixinShareCallback(this, shareType,
						description, text, context));
	}
}
