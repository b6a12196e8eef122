/*
 * Caches the widgets of one compose picture cell so they are reached through a single object.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

final class ComposePicViewHolder {

	RelativeLayout container;
	ImageView picView;
	ImageView deleteIcon;

	ProgressBar progressBar;

}
