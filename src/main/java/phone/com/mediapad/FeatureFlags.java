package phone.com.mediapad;

/**
 * 功能开关。
 */
public final class FeatureFlags {
	/** 选中字体后是否替换系统字体（需要 root），默认关闭 */
	public static boolean installFonts = false;
}
