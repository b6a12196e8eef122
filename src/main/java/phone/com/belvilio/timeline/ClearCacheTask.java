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

        // Goes through handler5 because the done step touches views.
        listener.action.fragment.handler5.post(new ClearCacheDoneTask(this));
    }
}
