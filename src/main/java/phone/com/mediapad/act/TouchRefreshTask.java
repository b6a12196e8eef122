/*
 * Runnable that rebuilds the touch viewer's pager by passing its held activity to the static
 * initPager on each run.
 */
package phone.com.mediapad.act;

final class TouchRefreshTask implements Runnable {
    final WeiboTouchAct touchAct;

    TouchRefreshTask(WeiboTouchAct wb) {
        touchAct = wb;
    }

    @Override
    public final void run() {
        // Reloads the viewer's pictures when posted.
        WeiboTouchAct.initPager(touchAct);
    }
}
