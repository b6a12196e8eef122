/*
 * First step of a WeChat share: refreshes the share keys with the given check code, then posts
 * WeixinSharePostTask to the handler with the captured share data. Every argument is held in a
 * final field so the posted step gets the same values.
 */
package phone.com.mediapad.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import com.belvilio.mmutils.share.WeixinShare;
import phone.com.mediapad.helper.ShareConfigHelper;

final class WeixinShareTask implements Runnable {
	private final Context context;
	/**
	 * Passed straight to updateShareKey, which the other share tasks call with fixed codes such as
	 * 2, 7, 10 and 18.
	 */
	private final int checkCode;
	private final Handler handler;
	private final WeixinShare shareHelper;
	private final int shareType;
	private final String text;
	private final String link;
	private final Bitmap bitmap;
	private final String title;
	private final String description;

	WeixinShareTask(final int checkCode, final Handler handler,
			final WeixinShare shareHelper, final int shareType,
			final String text, final String link, final Bitmap bitmap,
			final String title, final String description, final Context context) {
		this.checkCode = checkCode;
		this.handler = handler;
		this.shareHelper = shareHelper;
		this.shareType = shareType;
		this.text = text;
		this.link = link;
		this.bitmap = bitmap;
		this.title = title;
		this.description = description;
		this.context = context;
	}

	@Override
	public final void run() {
		// The result is discarded and the share goes ahead either way; the update completes before
		// the post below.
		ShareConfigHelper.updateShareKey(this.checkCode);
		handler.post(new WeixinSharePostTask(this, shareHelper, shareType,
				text, link, bitmap, title, description, context));
	}
}
