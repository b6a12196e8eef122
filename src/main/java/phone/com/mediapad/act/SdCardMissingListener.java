/*
 * OK button of the insert-SD-card notice from FontItemDownloadClickListener. It does nothing, so
 * no download starts and the item keeps its progress.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;

final class SdCardMissingListener implements DialogInterface.OnClickListener {

    final FontItemDownloadClickListener owner;

    SdCardMissingListener(FontItemDownloadClickListener o) {
        owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
