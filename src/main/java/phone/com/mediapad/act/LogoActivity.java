/*
 * Runs a full-screen splash screen that shows the bundled logo while loading work happens in the
 * background. onCreate builds a startup-ad request URL from the app version and device model,
 * creates launcher shortcuts once per preferences store, then starts LogoLoadRunnable on a new
 * thread and posts LogoNavigateRunnable to run 2000 ms later. applyStartupAd parses ad data into
 * the static startupAd and, if an ad is found, posts LogoImageRunnable through the handler. The
 * static adFinished and startupAd fields are shared with those runnables and any other class, and
 * adFinished is reset on every onCreate. onActivityResult forwards results to the Weibo SSO
 * handler.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.b.a.f;
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.JsonParser;
import phone.com.mediapad.helper.ShareConfigHelper;
import phone.com.mediapad.weibo.CategoryLoader;
import phone.com.mediapad.model.AdInfo;

public class LogoActivity extends Activity {
	private ImageView centerLogo;
	private ImageView logoImage;
	private WeiboHelper shareManager;
	Handler handler = new Handler();
	BitmapLoader dataCache;
	String adUrl = "";
	ImageView adImage;
	/**
	 * Static, so it outlives this activity instance; onCreate sets it back to false before the
	 * loader thread starts.
	 */
	public static boolean adFinished = false;
	public static AdInfo startupAd = null;

	// Parses the startup ad and, if there is one, shows it on the UI thread
	static void applyStartupAd(LogoActivity activity, String data) {
		// Assigned before the null check, so a parse that finds no ad also clears an earlier ad.
		startupAd = JsonParser.parseAd(data);
		if (startupAd != null) {
			// The handler is created with the activity on the main thread, so posting here moves
			// the image work onto the UI thread even when this method is called from another
			// thread.
			activity.handler.post(new LogoImageRunnable(activity));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取微博客户端相关回调实例
		if (shareManager != null && shareManager.getSsoHandler() != null) {
			shareManager.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		f.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.b(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and the no-title feature are set before super.onCreate and setContentView,
		// because features cannot be requested once content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		String appv = "";
		String device = "";
		PackageManager manager = getPackageManager();
		// If the lookup throws, device is never assigned, so both appv and device stay empty and
		// the URL is still built.
		try {
			PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);  
			appv = packageInfo.versionName;  
			device = android.os.Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		adUrl = "http://server.example/startup_ad.php?version=" + appv + "&platform=android&device=" + device;
		
		
		f.a(AppContext.appKey);
		f.c(this);
		
		setContentView(LayoutRes.logo);
		shareManager = new WeiboHelper(this, handler);
		dataCache = new BitmapLoader();
		
		// Decodes the logo at its stored size, with no density scaling or subsampling, as 32-bit
		// ARGB.
		BitmapFactory.Options logo_opts = new BitmapFactory.Options();
		logo_opts.inDither = false;
		logo_opts.inScaled = false;
		logo_opts.inSampleSize = 1;
		logo_opts.inPurgeable = true;
		logo_opts.inInputShareable = true;
		logo_opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		centerLogo = (ImageView) findViewById(ResourceIds.logo_center);
		logoImage = (ImageView) findViewById(ResourceIds.logo_image);
		logoImage.setVisibility(View.VISIBLE);
		centerLogo.setVisibility(View.GONE);
		
		Bitmap logo = BitmapFactory.decodeResource(getResources(), DrawableIds.logo, logo_opts);
		// If decoding fails, the image view keeps whatever the layout gives it.
		if (logo != null && !logo.isRecycled()) {
			logoImage.setImageBitmap(logo);
		}
		
		adImage = (ImageView) findViewById(ResourceIds.ad_image);
		
		Boolean shortcutFlag = AppConfig.instancePrefs.getBoolean("shortcut_flag", false);
		if (Boolean.valueOf(shortcutFlag)) {
			
		} else {
			// The flag is committed before the broadcasts, so the shortcut step runs only on the
			// first launch with these preferences.
			AppConfig.instanceEditor.putBoolean("shortcut_flag", true).commit();
			// 除去快捷方式
	        int appNameResId = StringRes.app_name;
	        // Removes any existing shortcut first, then adds a new one; both point at this
	        // activity as the launcher entry.
	        Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
	        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(appNameResId));//获取当前应用名称
	        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
	        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        shortcutIntent.setClass(this, LogoActivity.class);
	        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	        sendBroadcast(intent);
			
			// 添加快捷方式
			int iconResId = DrawableIds.app_icon;
			appNameResId = StringRes.app_name;
			intent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
					.fromContext(this, iconResId);
			// 获取快捷键的图标
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			// 获取快捷方式的名称
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(appNameResId));
			// 不允许重复创建（不一定有用）
			intent.putExtra("duplicate", false);
			// 获取当前应用的包名和主Activity名
			shortcutIntent = new Intent(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.setClass(this, LogoActivity.class);
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			sendBroadcast(intent);
		}
		// Cleared before the loader thread starts, so a true value from an earlier launch does not
		// carry over.
		adFinished = false;
		new Thread (new LogoLoadRunnable(this)).start();
		// Runs after 2000 ms whether or not the loader thread has finished.
		handler.postDelayed(new LogoNavigateRunnable(this), 2000);
		
		// Both fetches start here without waiting, while the splash screen is still showing.
		ShareConfigHelper.fetchShareConfigAsync();
		CategoryLoader.fetchCategories(this, null);
	}
	

}
