/*
 * A clickable text span that passes its captured link text to openEntryHref, with the adapter's
 * context and an empty final argument.
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.helper.AppUpdateHelper;

final class RepostLinkSpan extends ClickableSpan {

	final CommentRepostAdapter owner;

	private final String text;

	RepostLinkSpan(CommentRepostAdapter owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void onClick(View widget) {
		AppUpdateHelper.openEntryHref(owner.context, text, "");
	}

}
