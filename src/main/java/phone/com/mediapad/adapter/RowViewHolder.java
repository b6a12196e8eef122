/*
 * Caches the child views of a recycled list row so binding avoids repeated findViewById lookups;
 * its fields are package-private.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.DownloadCustomView;
import phone.com.mediapad.view.GifView;

final class RowViewHolder
{
	View actionBar;
	DownloadCustomView downloadView;
	RelativeLayout container;
	GifView gifView;
	LinearLayout footer;
	View divider;
}
