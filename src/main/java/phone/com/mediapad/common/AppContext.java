package phone.com.mediapad.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import phone.com.mediapad.model.FontItem;

/**
 * 全局状态：MyApp.onCreate 填写，其余各处读取。
 */
public final class AppContext {
	public static Context context;
	public static Resources resources;
	public static String appName = "";
	/** 交给 mmutils AppConfig.init 作 channel：图片缓存目录 */
	public static String appKey = "";

	public static Typeface typeface = Typeface.DEFAULT;
	public static Typeface defaultTypeface = Typeface.DEFAULT;
	public static String defaultFont = "默认字体";
	public static String selectedFont = defaultFont;
	/** 字体列表（font.php），下标 0 是默认字体 */
	public static ArrayList<FontItem> fontItems;
	/** MainActivity 启动时清空，此外无人读取 */
	public static Object instance;

	public static String sdCardDir;
	public static String cacheDir;
	public static String imageCacheDir;
	public static String dataCacheDir;
	public static String downloadDir;
	public static String emotionDir;
	public static String fontDir;

	// 分享设置页各平台是否显示
	public static boolean sinaEnabled = true, tencentEnabled = true, evernoteEnabled = true, qqEnabled = true, doubanEnabled = true;
	// 文章页工具栏的位置：1 默认，2 底部，4 左侧，其他右侧
	public static int toolbarMode;
	public static boolean flagC, flagD, flagE, flagF, flagG, flagH, flagI, flagJ, flagK, flagL;

	// 目录：有 SD 卡时放在 SD 卡上，否则放在应用自己的目录里
	public static void setupDefaults() {
		resources = context.getResources();
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(Environment.getExternalStorageDirectory(), appName) : context.getFilesDir();
		sdCardDir = dir(root);
		cacheDir = dir(context.getCacheDir());
		imageCacheDir = dir(new File(root, "image"));
		dataCacheDir = dir(new File(root, "data"));
		downloadDir = dir(new File(root, "download"));
		emotionDir = dir(new File(root, "emotion")) + File.separator;
		fontDir = dir(new File(root, "font")) + File.separator;
		appKey = imageCacheDir;
	}

	private static String dir(File file) {
		file.mkdirs();
		return file.getAbsolutePath();
	}
}
