package phone.com.mediapad.helper;

import android.content.Context;

/**
 * Stores the login result in the local key-value table, off the caller's thread.
 */
final class LoginSyncTask implements Runnable {
    private final Context context;
    private final String cookie;
    private final String accountKey;
    private final String avatar;

    LoginSyncTask(Context context, String cookie, String accountKey, String avatar) {
        this.context = context;
        this.cookie = cookie;
        this.accountKey = accountKey;
        this.avatar = avatar;
    }

    @Override
    public final void run() {
        SessionStore.storeUserInfo(context, cookie, accountKey, avatar);
    }
}
