/*
 * Negative button of the font download prompt. Its empty onClick leaves the item's progress and
 * files as they are when the dialog closes.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;

final class FontDownloadCancelListener implements DialogInterface.OnClickListener {

    final FontItemDownloadClickListener owner;

    FontDownloadCancelListener(FontItemDownloadClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
