/*
 * Holds three sizes captured by CacheSizeCallback and writes their total, formatted by
 * PackageSizeCalculator, into the settings screen's cleanValue text.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.PackageSizeCalculator;

final class CacheSizeUpdateRunnable implements Runnable {

    final CacheSizeCallback owner;
    private final long cacheSize;
    private final long size;
    private final long sdCardSize;

    CacheSizeUpdateRunnable(CacheSizeCallback o, long s, long cs, long scs) {
        owner = o;
        this.size = s;
        this.cacheSize = cs;
        this.sdCardSize = scs;
    }

    @Override
    public void run() {
        // The three sizes are summed before formatting, so 100, 200 and 50 are shown as one
        // formatted 350.
        owner.activity.cleanValue.setText(PackageSizeCalculator.formatSize(size + cacheSize + sdCardSize));
    }
}
