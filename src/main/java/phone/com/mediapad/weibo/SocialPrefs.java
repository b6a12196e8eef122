/*
 * Reads and writes social preferences through AppConfig.instancePrefs and
 * AppConfig.instanceEditor. Per-user writes are dropped silently when the activity guard fails.
 * Per-user reads then return "". Global flags read false when never saved. Every write calls
 * commit, so it blocks the calling thread until it is stored.
 */
package phone.com.mediapad.weibo;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.act.MainActivity;

/**
 * 社交相关 SharedPreferences 读写工具。
 *
 * 按用户隔离的偏好使用 {userId}_xxx 格式 key，仅在 {@code MainActivity.instance}
 * 及其分享管理器存在时读写；其余偏好使用全局 key（不绑定用户）。
 */

public final class SocialPrefs {

    /** 保存用户头像 URL（按当前登录用户）。 */
    public static void saveUserAvatar(String paramString) {
        // When the guard fails, the avatar is not stored and the caller gets no signal.
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        // The getShareManager() result is discarded. The key prefix comes from
        // WeiboHelper.getUserId().
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putString(
                String.valueOf(WeiboHelper.getUserId())
                        + "_userAvatar", paramString).commit();
    }

    /**
     * Stores a last-read value per weiboId under a global key, with no activity guard, so it works
     * before any user is known. Example: weiboId 42 writes LastReadWeiboId_42.
     */
    public static void saveLastReadWeiboId(String weiboId, String paramString) {
        AppConfig.instanceEditor.putString(
                "LastReadWeiboId_" + weiboId, paramString).commit();
    }

    /** 设置是否倒读，true 为倒读 */
    public static void saveReverseReading(boolean paramBoolean) {
        AppConfig.instanceEditor.putBoolean(
                "SP_KEY_REVERSE_READING", paramBoolean).commit();
    }

    /**
     * Stores a per-user favorite flag for an item. Example: if WeiboHelper.getUserId() gives 7 and
     * the item is 9, the key is 7_MyFavWeibo_9. With no activity or share manager, the flag is
     * dropped.
     */
    public static void saveFavoriteFlag(String paramString, boolean paramBoolean) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putBoolean(
                String.valueOf(WeiboHelper.getUserId())
                        + "_MyFavWeibo_" + paramString, paramBoolean).commit();
    }

    /**
     * 获取用户头像 URL（按当前登录用户）。
     */
    public static String getUserAvatar() {
        // Starting from "" means no activity, no share manager and a never-saved avatar all return
        // an empty string.
        String avatar = "";
        if ((MainActivity.instance != null)
                && (MainActivity.instance.getShareManager() != null)) {
            MainActivity.instance.getShareManager();
            avatar = AppConfig.instancePrefs
                    .getString(String.valueOf(WeiboHelper.getUserId())
                            + "_userAvatar", "");
        }
        return avatar;
    }

    /** 返回是否倒读，true 为倒读 */
    public static boolean isReverseReading() {
        // Returns false when nothing was ever saved.
        return AppConfig.instancePrefs
                .getBoolean("SP_KEY_REVERSE_READING", false);
    }

    /** 保存用户名（按当前登录用户）。 */
    public static void saveUserName(String paramString) {
        if (MainActivity.instance == null
                || MainActivity.instance.getShareManager() == null)
            return;
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putString(
                String.valueOf(WeiboHelper.getUserId()) + "_userName",
                paramString).commit();
    }

    /**
     * The count is stored as a string, while the favorites total uses putInt. Readers must use the
     * matching getter type, or the preferences throw ClassCastException.
     */
    public static void saveWeiboCount(String paramString) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putString(
                String.valueOf(WeiboHelper.getUserId())
                        + "_weiboCount", paramString).commit();
    }

    /** 保存收藏（favorites）总数（按当前登录用户）。 */
    public static void saveFavoritesTotal(int paramInt) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        // Example: user 7 stores the total under 7_favorites.total_number as an int.
        AppConfig.instanceEditor
                .putInt(String.valueOf(WeiboHelper.getUserId())
                        + "_favorites.total_number", paramInt)
                .commit();
    }

    /**
     * Stores the follow count per user as a string under userId_followCount. With no activity or
     * share manager, it is dropped.
     */
    public static void saveFollowCount(String paramString) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putString(
                String.valueOf(WeiboHelper.getUserId())
                        + "_followCount", paramString).commit();
    }

    /** 标记某条目是否禁止推荐（全局 key，按条目 id）。 */
    public static void saveRecommendForbid(String paramString,
                                           boolean paramBoolean) {
        // The key has no user id in it, so one flag per item is shared by every account on the
        // device.
        AppConfig.instanceEditor.putBoolean(
                "isRecommendForbit_" + paramString,
                paramBoolean).commit();
    }

    /**
     * Stores the fans count per user as a string under userId_fansCount. The guard is the same as
     * the other per-user writers.
     */
    public static void saveFansCount(String paramString) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        AppConfig.instanceEditor.putString(
                String.valueOf(WeiboHelper.getUserId())
                        + "_fansCount", paramString).commit();
    }

    /** 将某条微博标记为已删除（按当前登录用户）。 */
    public static void markWeiboDeleted(String paramString) {
        if ((MainActivity.instance == null)
                || (MainActivity.instance.getShareManager() == null))
            return;
        MainActivity.instance.getShareManager();
        // Only true is ever written here. No method in this class clears the mark.
        AppConfig.instanceEditor.putBoolean(
                String.valueOf(WeiboHelper.getUserId())
                        + "_MyDeletedWeibo_" + paramString, true).commit();
    }

    /**
     * Mirrors getUserAvatar: it returns "" when there is no activity, no share manager, or no
     * saved name.
     */
    public static String getUserName() {
        String name = "";
        if ((MainActivity.instance != null)
                && (MainActivity.instance.getShareManager() != null)) {
            MainActivity.instance.getShareManager();
            name = AppConfig.instancePrefs
                    .getString(String.valueOf(WeiboHelper.getUserId())
                            + "_userName", "");
        }
        return name;
    }

    /** 检查某条目是否已禁止推荐（全局 key，按条目 id）。 */
    public static boolean isRecommendForbid(String paramString) {
        // Reads the same global key saveRecommendForbid writes. It returns false if the item was
        // never marked.
        return AppConfig.instancePrefs
                .getBoolean("isRecommendForbit_"
                        + paramString, false);
    }

    /** 读取某条目的 isRecommendCataed 标记（全局 key，按条目 id）。 */
    public static boolean isRecommendCataed(String paramString) {
        // No method in this class writes this key. If unset, it reads false.
        return AppConfig.instancePrefs
                .getBoolean("isRecommendCataed_"
                        + paramString, false);
    }
}
