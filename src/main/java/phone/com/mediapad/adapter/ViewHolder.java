/*
 * Bundles the container layout, icon and text view references of one row; it has no behavior.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.MyTextView;

final class ViewHolder {
    RelativeLayout container;
    ImageView icon;
    MyTextView textView;

    ViewHolder() {
    }
}
