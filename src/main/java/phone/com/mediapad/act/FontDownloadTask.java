/*
 * Fetches a font file through HttpUtil.saveFileByTemp on a worker thread, using one or two calls
 * depending on the item's downloadUrl. Any exception is printed and the thread ends.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;
import com.belvilio.mmutils.HttpUtil;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.FontItem;

final class FontDownloadTask implements Runnable {

    final FontDownloadConfirmListener owner;
    private final FontItem item;

    FontDownloadTask(FontDownloadConfirmListener o, FontItem i) {
        owner = o;
        this.item = i;
    }

    @Override
    public void run() {
        try {
            boolean needTemp = false;
            String tempFileName = item.boldFileName;
            boolean needRename = true;
            // With a non-empty downloadUrl, the first call writes fontDir + boldFileName + ".ttf",
            // and its boolean result decides whether the second call runs. With an empty
            // downloadUrl, only the second call runs, with needTemp false.
            if (!TextUtils.isEmpty(item.downloadUrl)) {
                needTemp = true;
                needRename = HttpUtil.saveFileByTemp(item.downloadUrl, AppContext.fontDir + tempFileName + ".ttf", true, true, item.path);
            }
            if (needRename) {
                // The target here is fontDir + fileName + ".ttf"; for example, a fileName of kai
                // gives fontDir + "kai.ttf".
                HttpUtil.saveFileByTemp(item.path, AppContext.fontDir + item.fileName + ".ttf", false, needTemp, item.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
