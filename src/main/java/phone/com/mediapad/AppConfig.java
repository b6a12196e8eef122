package phone.com.mediapad;

/**
 * 应用自己的开关。
 */
public final class AppConfig {
	/** 调试模式：mmutils 的日志与 60 秒推送轮询 */
	public static boolean debug = false;
}
