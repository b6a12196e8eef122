/*
 * Puts a loaded avatar into a comment or repost row, finding its ImageView by the load tag with
 * the row index appended. For example, tag "u1" at index 3 looks up a view tagged "u13". If that
 * row is off screen, nothing matches and the bitmap is dropped.
 */
package phone.com.mediapad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belvilio.mmutils.BitmapCallback;

final class CommentRepostAvatarCallback implements BitmapCallback {

	final CommentRepostAdapter owner;

	private final int index;

	CommentRepostAvatarCallback(CommentRepostAdapter owner, int position) {
		this.owner = owner;
		this.index = position;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		final ImageView picView = (ImageView) owner.listView.findViewWithTag(tag + index);
		if (picView != null && bitmap != null && !bitmap.isRecycled()) {
			picView.setImageBitmap(bitmap);
			picView.setVisibility(View.VISIBLE);
		}
	}

}
