/*
 * Saves the image currently shown in the picture pager to the download directory on a background
 * thread, reaching the adapter through owner.owner. It copies the cached file named by the URL's
 * MD5 when one is readable. With no cache file it downloads over HTTP, and when the target already
 * exists it does no work. Every user message is posted as a toast Runnable to the adapter's
 * handler, because run executes off the main thread.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.Md5Util;
import com.belvilio.mmutils.NetworkUtils;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.DownloadCustomView;

final class ImageDownloadTask implements Runnable {

    final DownloadStarter owner;

    ImageDownloadTask(DownloadStarter downloadStarter) {
        this.owner = downloadStarter;
    }

    @Override
    public void run() {
        // Without mounted external storage nothing is attempted, and NoSdCardToast is posted at
        // the end.
        if (BitmapLoader.isExternalStorageMounted()) {
            String url = (String) owner.owner.urls.get(owner.owner.pager
                    .getCurrentItem());
            // Every 'thumbnail' in the URL becomes 'bmiddle' before hashing and naming, so the
            // cache lookup and the target file both use the rewritten URL.
            url = url.replace("thumbnail", "bmiddle");

            String md5 = Md5Util.md5(url);
            String cachePath = AppContext.cacheDir + File.separator + md5;
            // The target name is the text after the last separator, so a URL ending in '/abc.jpg'
            // is saved as downloadDir/abc.jpg.
            String path = AppContext.downloadDir
                    + File.separator
                    + url.substring(url.lastIndexOf(File.separator) + 1);
            FileInputStream inputStream = null;
            FileOutputStream fileoutpusstream = null;
            // Set only while bytes are being written, so the catch blocks delete a partly written
            // target file.
            boolean writing = false;
            try {
                File cacheFile = new File(cachePath);
                File file = new File(path);
                boolean flag = false;
                View view = owner.owner.pager.findViewWithTag(url
                        + "_progressbar");
                View view1 = owner.owner.pager.findViewWithTag(url
                        + "_customView");
                // If the page's progress bar is visible and its progress is below 1.0, the image
                // is still loading, so the task posts DownloadingToast and stops.
                if ((view != null) && (view.getVisibility() == View.VISIBLE)
                        && (view1 != null)) {
                    if (((DownloadCustomView) view1).getProgress() < 1.0F) {
                        owner.owner.handler.post(new DownloadingToast(this));
                        return;
                    }
                }
                // On a cache hit the file is copied unless the target already exists. The parent
                // directory is created first because FileOutputStream does not create missing
                // directories.
                if ((cacheFile.exists()) && (cacheFile.canRead())) {
                    if (!file.exists()) {
                        String s3 = path.substring(0,
                                path.lastIndexOf(File.separator));
                        File file1 = new File(s3);
                        if (!file1.exists()) {
                            file1.mkdirs();
                        }
                        writing = true;
                        inputStream = new FileInputStream(cacheFile);
                        fileoutpusstream = new FileOutputStream(file);
                        // 从缓存复制到下载目录
                        byte[] buffer = new byte[2048];
                        int read;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((read = inputStream.read(buffer)) > 0) {
                            fileoutpusstream.write(buffer, 0, read);
                        }
                        writing = false;
                        flag = true;
                    } else {
                        flag = true;
                    }
                } else if (!file.exists()) {
                    // With no cache file and no target, the task downloads directly if the network
                    // is available. A false result posts DownloadFailedToast and no success toast;
                    // without a network it posts NoNetworkToast and stops.
                    if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                        // The image counts as saved when downloadFile reports the file written.
                        writing = true;
                        flag = HttpUtil.downloadFile(url, path);
                        writing = false;
                        if (!flag)
                            owner.owner.handler.post(new DownloadFailedToast(this));
                    } else {
                        owner.owner.handler.post(new NoNetworkToast(this));
                        return;
                    }
                } else {
                    // A target that already exists counts as saved even without a cache file.
                    flag = true;
                }
                // Any of the three saved outcomes posts a success toast with the target's absolute
                // path.
                if (flag) {
                    owner.owner.handler.post(new ImageSavedToast(this, file));
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception1) {
                        exception1.printStackTrace();
                    }
                }
                if (fileoutpusstream != null) {
                    try {
                        fileoutpusstream.close();
                    } catch (IOException exception2) {
                        exception2.printStackTrace();
                    }
                }
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                // Any exception deletes a partly written target and posts DownloadFailedToast.
                if (writing) {
                    new File(path).delete();
                }
                owner.owner.handler.post(new DownloadFailedToast(this));
            } catch (OutOfMemoryError outofmemoryerror) {
                outofmemoryerror.printStackTrace();
                // Running out of memory also deletes a partly written target but posts no toast.
                if (writing) {
                    new File(path).delete();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception1) {
                        exception1.printStackTrace();
                    }
                }
                if (fileoutpusstream != null) {
                    try {
                        fileoutpusstream.close();
                    } catch (IOException exception1) {
                        exception1.printStackTrace();
                    }
                }
                return;
            } finally {
                // The streams are closed here on every exit path from the try block.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException exception1) {
                        exception1.printStackTrace();
                    }
                }
                if (fileoutpusstream != null) {
                    try {
                        fileoutpusstream.close();
                    } catch (IOException exception1) {
                        exception1.printStackTrace();
                    }
                }
            }
            return;
        }
        owner.owner.handler.post(new NoSdCardToast(this));
    }
}
