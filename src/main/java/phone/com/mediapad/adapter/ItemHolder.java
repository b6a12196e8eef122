/*
 * Holds one row's name label, new-message tip view and container layout.
 */
package phone.com.mediapad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import phone.com.mediapad.view.MyTextView;

final class ItemHolder {
    MyTextView name;
    View newMsgTip;
    RelativeLayout container;
}
