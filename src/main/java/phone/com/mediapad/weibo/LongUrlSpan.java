/*
 * Click target for links whose lookup matched a configured site. A click that ClickThrottle allows
 * opens the link text through AppUpdateHelper.openEntryHref, titled 网页.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.helper.ClickThrottle;

final class LongUrlSpan extends ClickableSpan {
	final LinkifyTask owner;
	private final Context context;
	private final String url;
	
	LongUrlSpan(LinkifyTask owner, Context context, String url) {
		this.owner = owner;
		this.context = context;
		this.url = url;
	}
	
	public final void onClick(View widget) {
		// Clicks that the throttle rejects are dropped.
		if (!ClickThrottle.isClickAllowed()) {
			return;
		}
		AppUpdateHelper.openEntryHref(context, url, "网页");
	}
}
