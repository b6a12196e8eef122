package phone.com.mediapad.helper;

import android.content.Context;

import java.io.File;

/**
 * 文章页是否已缓存：DataCache 在文章第一次打开时写下的记录
 */
public final class CacheUtil {

	public static boolean isCached(Context context, String articleId) {
		return new File(context.getCacheDir(), "entry/" + articleId).exists();
	}
}
