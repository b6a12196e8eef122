/*
 * Caches the widgets of one weibo row so they are reached through a single object.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.TriangleView;

final class WeiboViewHolder {

	RelativeLayout container;

	ImageView avatar;
	ImageView icon;
	MyTextView nameView;
	MyTextView timeView;
	TriangleView triangle;

}
