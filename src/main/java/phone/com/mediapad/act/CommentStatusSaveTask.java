/*
 * Background step that runs after a status arrives. It reloads the activity's cache and refreshes,
 * then saves the current status to preferences under a key built from the Status class name.
 */
package phone.com.mediapad.act;

import com.belvilio.mmutils.PrefsObjectStore;
import com.sina.weibo.sdk.openapi.models.Status;

final class CommentStatusSaveTask implements Runnable {
    final CommentStatusListener listener;

    CommentStatusSaveTask(CommentStatusListener commentStatusListener) {
        listener = commentStatusListener;
    }

    @Override
    public final void run() {
        CommentAndRepostAct.loadCacheAndRefresh(listener.activity);
        // The status is read here, after loadCacheAndRefresh returns.
        PrefsObjectStore.saveObject(Status.class.getName() + "_3823561842567854", listener.activity.status);
    }
}
