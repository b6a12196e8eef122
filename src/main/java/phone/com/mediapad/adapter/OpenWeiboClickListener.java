/*
 * Opens the weibo list for the user text captured at bind time, using the adapter's context.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class OpenWeiboClickListener implements View.OnClickListener {

	final CommentRepostAdapter owner;

	private final String text;

	OpenWeiboClickListener(CommentRepostAdapter owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void onClick(View v) {
		WeiboUrlHelper.openUserWeiboList(owner.context, text);
	}

}
