/*
 * Runs when the delete is confirmed. It builds a CommentsAPI from the main activity's share
 * manager and the adapter's access token, then sends a destroy request whose reply goes to
 * DeleteCommentCallback.
 */
package phone.com.mediapad.adapter;

import android.content.DialogInterface;

import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.CommentsAPI;

import phone.com.mediapad.act.MainActivity;

final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

	final DeleteCommentClickListener owner;

	private final String commentId;

	private final int position;

	DeleteCommentDialogListener(DeleteCommentClickListener owner, String commentId, int position) {
		this.owner = owner;
		this.commentId = commentId;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// If the main activity or its share manager is absent, no request is sent and nothing is
		// shown.
		if (MainActivity.instance != null) {
			WeiboHelper shareManager = MainActivity.instance.getShareManager();
			if (shareManager != null) {
				final CommentsAPI commentsAPI = new CommentsAPI(shareManager.getContext(), shareManager.getAppKey(), owner.owner.accessToken);
				// commentId must be a decimal number string, or Long.parseLong throws
				// NumberFormatException before any request starts.
				commentsAPI.destroy(Long.parseLong(commentId), new DeleteCommentCallback(DeleteCommentDialogListener.this, position));
			}
		}
	}

}
