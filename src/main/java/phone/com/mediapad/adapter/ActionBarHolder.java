/*
 * Holds the layouts, icons and labels of three icon-and-label slots plus their outer layouts, so
 * these views can be looked up once and reused.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import phone.com.mediapad.view.MyTextView;

final class ActionBarHolder {
    LinearLayout innerLayout;
    LinearLayout layout2;
    LinearLayout layout3;
    ImageView icon;
    ImageView icon2;
    ImageView icon3;
    LinearLayout outerLayout;
    MyTextView label;
    MyTextView label2;
    MyTextView label3;
}
