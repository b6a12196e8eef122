/*
 * Main-thread Runnable that ImageDownloadTask posts when external storage is not mounted, asking
 * the user to insert an SD card.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class NoSdCardToast implements Runnable {

    final ImageDownloadTask owner;

    NoSdCardToast(ImageDownloadTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        CustomToast customToast = new CustomToast(AppContext.context, 4);
        customToast.setText("无法下载,请确认设备已插入SD卡");
        customToast.show();
    }
}
