package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboHelper2;

/**
 * Opens the weibo list of the user named when the row was bound.
 */
final class NameClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		WeiboHelper2.openUserWeiboList(adapter.context, name);
	}
	
	NameClickListener(CommentAdapter adapter, String name){
		this.adapter = adapter;
		this.name = name;
	}

	final CommentAdapter adapter;
	private final String name;
}
