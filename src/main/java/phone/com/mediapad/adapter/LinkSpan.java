/*
 * Clickable span over a short link in comment text; a tap passes the link URL and an empty string
 * to AppUpdateHelper.openEntryHref with the adapter's context.
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;

final class LinkSpan extends ClickableSpan {
	@Override
    public final void onClick(View view) {
		AppUpdateHelper.openEntryHref(adapter.context, url, "");
    }
	
	LinkSpan(CommentAdapter adapter, String url) {
		super();
		this.adapter = adapter;
		this.url = url;
	}

	final CommentAdapter adapter;
	private final String url;
}
