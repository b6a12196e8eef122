/*
 * Negative button of the "use the new font now" dialog. Its empty onClick leaves the current font
 * selected while the dialog closes.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;

final class FontDialogCancelListener implements DialogInterface.OnClickListener {

    final FontChangeReceiver owner;

    FontDialogCancelListener(FontChangeReceiver f) {
        owner = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
