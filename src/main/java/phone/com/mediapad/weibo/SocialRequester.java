/*
 * Queues social network tasks on a shared cached thread pool. Each public method does nothing and
 * returns at once when SessionStore reports no login. Otherwise it makes sure the pool is usable
 * and executes one task. The Handler passed to the constructor is read by the add and block tasks
 * to show error toasts on that handler's thread. Results reach callers through ActionCallback on
 * pool threads, or only as preference writes.
 */
package phone.com.mediapad.weibo;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import phone.com.mediapad.helper.SessionStore;

public final class SocialRequester {
    /**
     * Static, so every SocialRequester shares one pool.
     */
    private static ExecutorService executor = Executors
            .newCachedThreadPool();
    Handler handler;

    public SocialRequester(Handler paramHandler) {
        this.handler = paramHandler;
    }

    private static void ensureExecutor() {
        // Replaces the pool only when it is null or fully terminated. Every public method calls
        // this before execute.
        if ((executor == null) || (executor.isTerminated()))
            executor = Executors.newCachedThreadPool();
    }

    /**
     * paramString is the URL. The task saves the returned ids into the local database and calls
     * back nobody.
     */
    public final void syncUserList(Context paramContext, String paramString) {
        if (!SessionStore.isLoggedIn())
            return;
        ensureExecutor();
        executor.execute(new UserListSyncTask(this, paramString, paramContext));
    }

    public final void addFriend(Context paramContext, String paramString1,
                                String paramString2, String paramString3, String paramString4,
                                ActionCallback paramActionCallback) {
        if (SessionStore.isLoggedIn() == false) {
            return;
        }
        ensureExecutor();
        // Arguments are reordered: paramString3 becomes the task id, paramString2 the uid,
        // paramString4 the sid and paramString1 the URL.
        executor.execute(new AddFriendTask(this, paramString3, paramString2,
                paramString4, paramString1, paramActionCallback, paramContext));
    }

    public final void blockUser(Context paramContext, String paramString1,
                                String paramString2, ActionCallback cb) {
        if (!SessionStore.isLoggedIn()) {
            return;
        }
        ensureExecutor();
        // paramString2 is the id to block and paramString1 is the URL the request is posted to.
        executor.execute(new BlockUserTask(this, paramString2, paramString1, cb,
                paramContext));
    }

    /**
     * Despite its name, paramContext is the URL string. paramString is the id used in the stored
     * preference key.
     */
    public final void forbidRecommend(String paramContext, String paramString) {
        if (!SessionStore.isLoggedIn()) {
            return;
        }
        ensureExecutor();
        executor.execute(new ForbidRecommendTask(this, paramContext,
                paramString));
    }

    /**
     * paramContext is the id to count. The request URL is fixed inside RecommendCountTask.
     */
    public final void fetchRecommendCount(String paramContext,
                                          ActionCallback cb) {
        if (!SessionStore.isLoggedIn()) {
            return;
        }
        ensureExecutor();
        executor.execute(new RecommendCountTask(this, paramContext, cb));
    }
}
