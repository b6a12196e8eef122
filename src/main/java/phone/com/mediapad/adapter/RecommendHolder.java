/*
 * Holds the layout, icon and label views of one recommend row.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.MyTextView;

final class RecommendHolder {
    RelativeLayout layout;
    ImageView icon;
    MyTextView label;
}
