/*
 * Save callback that runs ImageDownloadTask on a new background thread, so the file work stays off
 * the main thread.
 */
package phone.com.mediapad.adapter;

import phone.com.mediapad.dialog.SaveListener;

final class DownloadStarter implements SaveListener {

    final PicturePagerAdapter owner;

    DownloadStarter(PicturePagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onSaved() {
        new Thread(new ImageDownloadTask(this)).start();
    }
}
