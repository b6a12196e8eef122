/*
 * Main-thread Runnable that ImageDownloadTask posts after a successful save, showing a toast that
 * gives the saved file's absolute path.
 */
package phone.com.mediapad.adapter;

import java.io.File;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class ImageSavedToast implements Runnable {

    final ImageDownloadTask owner;
    private final File file;

    ImageSavedToast(ImageDownloadTask task, File file) {
        this.owner = task;
        this.file = file;
    }

    @Override
    public void run() {
        CustomToast customToast = new CustomToast(AppContext.context, 4);
        customToast.setText("图片已下载,路径" + file.getAbsolutePath());
        customToast.show();
    }
}
