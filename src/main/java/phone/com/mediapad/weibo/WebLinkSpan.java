/*
 * Click target that WeiboLinkifier.linkify places over links when interceptLongUrl is set; a click
 * opens the link text through AppUpdateHelper.openEntryHref, titled 网页, with no click throttle.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;

final class WebLinkSpan extends ClickableSpan {
	private final Context context;
	private final String url;
	final WeiboLinkifier owner;
	
	WebLinkSpan(WeiboLinkifier owner, Context context, String url) {
		this.owner = owner;
		this.context = context;
		this.url = url;
	}
	
	@Override
	public final void onClick(View widget) {
		AppUpdateHelper.openEntryHref(context, url, "网页");
	}
}
