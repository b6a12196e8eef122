package phone.com.belvilio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.belvilio.view.MyTextView;
import phone.com.belvilio.view.TriangleView;

/**
 * Stored under tag_comment_and_repost_item_left, so findViewById runs only once per inflated row.
 */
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
