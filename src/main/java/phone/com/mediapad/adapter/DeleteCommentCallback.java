/*
 * Handles the reply to a comment delete request. On success it shows a toast, removes the deleted
 * entry from the comment list and refreshes the list. On failure it only shows a toast and leaves
 * the list unchanged.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DeleteCommentCallback implements RequestListener {

	final DeleteCommentDialogListener owner;

	private final int position;

	DeleteCommentCallback(DeleteCommentDialogListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onComplete(String response) {
		final CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("删除评论成功");
		toast.show();

		// owner.owner.owner walks from the dialog listener to the click listener to the adapter.
		// position is the row index captured when the delete button was bound.
		owner.owner.owner.commentList.remove(position);
		owner.owner.owner.notifyDataSetChanged();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		final CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("删除评论失败");
		toast.show();
	}

}
