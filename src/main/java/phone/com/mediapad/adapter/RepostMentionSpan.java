/*
 * A clickable mention span: clicking "@alice" opens the weibo list for "alice". The text must not
 * be empty, because substring(1) on an empty string throws.
 */
package phone.com.mediapad.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class RepostMentionSpan extends ClickableSpan {

	final CommentRepostAdapter owner;

	private final String text;

	RepostMentionSpan(CommentRepostAdapter owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void onClick(View widget) {
		// Drops the leading marker character before opening
		WeiboUrlHelper.openUserWeiboList(owner.context, text.substring(1));
	}

}
