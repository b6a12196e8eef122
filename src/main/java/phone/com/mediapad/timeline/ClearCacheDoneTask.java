/*
 * Builds and shows a toast with the fragment's context, then asks the same fragment to check for
 * updates, reaching it through the chain of references.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.view.CustomToast;

/**
 * Runs on handler's thread once the cache is cleared.
 */
final class ClearCacheDoneTask implements Runnable {
    /**
     * Links back to the fragment through task.listener.action.fragment.
     */
    final ClearCacheTask task;

    ClearCacheDoneTask(ClearCacheTask atask) {
        task = atask;
    }

    @Override
    public final void run() {
        final CustomToast toast = new CustomToast(
                task.listener.action.fragment.context, 1);
        toast.show();

        task.listener.action.fragment.checkUpdate();
    }
}
