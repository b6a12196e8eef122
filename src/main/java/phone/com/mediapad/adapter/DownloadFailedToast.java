/*
 * Main-thread Runnable that ImageDownloadTask posts to show a "download failed, please retry"
 * toast when a download fails or throws.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DownloadFailedToast implements Runnable {

    final ImageDownloadTask owner;

    DownloadFailedToast(ImageDownloadTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        CustomToast customToast = new CustomToast(AppContext.context, 4);
        customToast.setText("下载失败,请重试");
        customToast.show();
    }
}
