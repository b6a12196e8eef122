package phone.com.mediapad.timeline;

/**
 * Posts the result only after clearCache returns.
 */
final class ClearCacheTask implements Runnable {
    final ClearCacheConfirmListener listener;

    ClearCacheTask(ClearCacheConfirmListener alistener) {
        listener = alistener;
    }

    @Override
    public final void run() {
        SettingFragment.clearCache(listener.action.fragment);

        // Goes through handler because the done step touches views.
        listener.action.fragment.handler.post(new ClearCacheDoneTask(this));
    }
}
