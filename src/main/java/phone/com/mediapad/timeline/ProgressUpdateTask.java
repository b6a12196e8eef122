/*
 * Posted by ProgressListener for each size it reports, this task turns the raw size into display
 * text and sets it on the settings fragment's clean cell.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.PackageSizeCalculator;

/**
 * Shows the formatted cache size as the clean cell's value.
 */
final class ProgressUpdateTask implements Runnable {
    final ProgressListener listener;
    /**
     * Holds the cache size passed to onSize, not a fraction, and is only formatted.
     */
    private final long progress;

    ProgressUpdateTask(ProgressListener alistener, long aprogress) {
        listener = alistener;
        progress = aprogress;
    }

    @Override
    public final void run() {

        final String sizeStr = PackageSizeCalculator.formatSize(progress);
        listener.fragment.cleanCell.setRightText(sizeStr);
    }
}
