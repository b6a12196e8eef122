package phone.com.mediapad.helper;

import com.belvilio.mmutils.AppConfig;

/**
 * 夜间模式：文章页的夜间按钮把它存在 "Is_Night_Style"
 */
public final class NightModeHelper {

	public static boolean isNightMode() {
		return AppConfig.instancePrefs.getBoolean("Is_Night_Style", false);
	}

	/** 文章页 body 的样式名 */
	public static String getNightStyle() {
		return isNightMode() ? "night" : "day";
	}
}
