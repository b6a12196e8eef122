/*
 * Main-thread Runnable that ImageDownloadTask posts when no cache file exists and the network is
 * unavailable, asking the user to check the network.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class NoNetworkToast implements Runnable {

    final ImageDownloadTask owner;

    NoNetworkToast(ImageDownloadTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        CustomToast customToast = new CustomToast(AppContext.context, 4);
        customToast.setText("无法下载,请确认网络状态");
        customToast.show();
    }
}
