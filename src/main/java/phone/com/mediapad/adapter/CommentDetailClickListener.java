/*
 * Opens WeiboDetailAct for the comment's quoted status when clicked, passing the status under two
 * extra keys (the Status class name, and that name written twice) plus list_type "read", then
 * plays a push-right-in, push-left-out transition, for which the context must be an Activity.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;

import com.sina.weibo.sdk.openapi.models.Comment;
import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.act.WeiboDetailAct;

final class CommentDetailClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, WeiboDetailAct.class);
		intent.putExtra(Status.class.getName(), comment.status);
		intent.putExtra("list_type", "read");
		intent.putExtra(Status.class.getName() + Status.class.getName(), comment.status);
		adapter.context.startActivity(intent);
		((Activity)adapter.context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
	}

	CommentDetailClickListener(CommentAdapter adapter, Comment comment){
		this.adapter = adapter;
		this.comment = comment;
	}

	final CommentAdapter adapter;
	private final Comment comment;
}
