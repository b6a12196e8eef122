/*
 * Runs on a worker thread. It clears the cache through UserSettingAct, then posts
 * ClearCacheDoneRunnable, so the follow-up steps start only after the deletion returns.
 */
package phone.com.mediapad.act;

final class ClearCacheTask implements Runnable {

    final ClearCacheConfirmListener owner;

    ClearCacheTask(ClearCacheConfirmListener o) {
        owner = o;
    }

    @Override
    public void run() {
        UserSettingAct.clearCache(owner.activity);
        owner.activity.handler.post(new ClearCacheDoneRunnable(this));
    }
}
