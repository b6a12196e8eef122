/*
 * Caches the child views of one comment row, found once when the row is inflated, so recycled rows
 * skip the findViewById lookups.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.TriangleView;

final class CommentViewHolder {
	RelativeLayout container;
	ImageView avatar;
	MyTextView username;
	MyTextView content;
	TriangleView triangle;
	RelativeLayout weiboContainer;
	ImageView weiboImage;
	MyTextView weiboContent;
}
