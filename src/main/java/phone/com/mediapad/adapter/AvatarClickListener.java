/*
 * Opens the weibo list of the stored user name when the avatar view this listener is attached to
 * is clicked, using the adapter's context.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;

final class AvatarClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		WeiboUrlHelper.openUserWeiboList(adapter.context, name);
	}
	
	AvatarClickListener(CommentAdapter adapter, String name){
		this.adapter = adapter;
		this.name = name;
	}

	final CommentAdapter adapter;
	private final String name;
}
