/*
 * Dialog click listener whose handler ignores the click and its arguments.
 */
package phone.com.mediapad.helper;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
