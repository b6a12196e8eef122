/*
 * Asks for confirmation before deleting a comment. The positive button passes the comment id and
 * row position on to DeleteCommentDialogListener, while the negative button only dismisses the
 * dialog.
 */
package phone.com.mediapad.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.resource.StringRes;

final class DeleteCommentClickListener implements View.OnClickListener {

	final CommentRepostAdapter owner;

	private final String commentId;

	private final int position;

	DeleteCommentClickListener(CommentRepostAdapter owner, String commentId, int position) {
		this.owner = owner;
		this.commentId = commentId;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(owner.context).setMessage("确定要删除这条评论吗？").setPositiveButton(StringRes.ok, new DeleteCommentDialogListener(this, commentId, position)).setNegativeButton(StringRes.cancel, null).show();
	}

}
