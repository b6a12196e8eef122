/*
 * Positive button of the font download prompt. It resets the item's progress and runs
 * FontDownloadTask for that item on a new thread.
 */
package phone.com.mediapad.act;

import android.content.DialogInterface;
import phone.com.mediapad.model.FontItem;

final class FontDownloadConfirmListener implements DialogInterface.OnClickListener {

    final FontItemDownloadClickListener owner;
    private final FontItem item;

    FontDownloadConfirmListener(FontItemDownloadClickListener o, FontItem i) {
        owner = o;
        this.item = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Progress is zeroed before the thread starts, so taps treat the item as not ready until
        // it reaches 100 again.
        item.progress = 0;
        new Thread(new FontDownloadTask(this, item)).start();
    }
}
