/*
 * Main-thread Runnable that ImageDownloadTask posts to show a "downloading" toast when the current
 * image is still loading in the pager.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class DownloadingToast implements Runnable {

    final ImageDownloadTask owner;

    DownloadingToast(ImageDownloadTask imagedownloadtask) {
        this.owner = imagedownloadtask;
    }

    @Override
    public void run() {
        CustomToast customToast = new CustomToast(AppContext.context, 4);
        customToast.setText("正在下载");
        customToast.show();
    }
}
