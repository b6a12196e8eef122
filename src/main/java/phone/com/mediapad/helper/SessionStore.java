/*
 * Persists login state in AppConfig preferences and answers whether a user is logged in. saveLogin
 * writes and commits the fields under LOCK, then starts LoginSyncTask on a new thread. isLoggedIn
 * and getLoginType read the same preferences back.
 */
package phone.com.mediapad.helper;

import android.content.Context;

import com.belvilio.mmutils.AppConfig;

import com.belvilio.mmutils.db.SpCache;

public final class SessionStore {
    /**
     * Zero-length array used only as a monitor for saveLogin.
     */
    public static final byte[] LOCK;

    static {
        LOCK = new byte[0];
    }

    public SessionStore() {
        super();
    }

    // Stores the value under the key and its "bang_" variant, and the avatar under "avatar_" + key.
    static void storeUserInfo(Context context, String key, String value, String avatar) {
        synchronized(AppConfig.lock) {
            SpCache store = new SpCache(context, false);
            store.putValue(key, value);
            store.putValue("bang_" + key, value);
            store.putValue("avatar_" + key, avatar);
            store.close();
        }
    }

    public static void saveLogin(Context context, String userId, String username, String avatar, String cookie, String accountKey, String loginType) {
        synchronized(LOCK) {
            // A null userId or loginType keeps the previously saved value; username, avatar and
            // cookie are always overwritten.
            if(userId != null) {
                AppConfig.instanceEditor.putString("userId", userId);
            }

            AppConfig.instanceEditor.putString("username", username);
            AppConfig.instanceEditor.putString("avatar", avatar);
            AppConfig.instanceEditor.putString("login_cookie", cookie);
            if(loginType != null) {
                AppConfig.instanceEditor.putString("login_type", loginType);
            }

            AppConfig.instanceEditor.commit();
            new Thread(new LoginSyncTask(context, cookie, accountKey, avatar)).start();
        }
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty stored cookie; login_type falls back to "1" when it was
        // never saved.
        return !AppConfig.instancePrefs.getString("login_cookie", "").equals("");
    }

    public static String getLoginType() {
        return AppConfig.instancePrefs.getString("login_type", "1");
    }
}
