/*
 * Runs the settings screen where the user picks feed and detail font sizes, reverse reading, list
 * image mode, list background and typeface, and can log out, send feedback or clear the cache.
 * onCreate finds each view, paints it from the stored value in WeiboDisplaySettings or
 * SocialPrefs, and wires click handlers that update both the highlight and the stored setting. The
 * font list is loaded on a background thread, and each row is painted by bindFontItem.
 * Download-progress broadcasts reach the receiver only between onStart and onStop, and postRefresh
 * hands font-list refreshes to the main-thread handler.
 */
package phone.com.mediapad.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.openapi.models.Status;

import java.io.File;
import java.text.DecimalFormat;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.stats.agent.Analytics;
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.CacheCleaner;
import com.belvilio.mmutils.FontInstaller;
import com.belvilio.mmutils.PackageSizeCalculator;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.FeatureFlags;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.FontItem;
import phone.com.mediapad.view.MyTextView;

/**
 * Handles the size, toggle, logout, feedback, join and clean controls itself by comparing the
 * clicked view's identity in onClick. Image-mode and list-background choices use their own
 * listener classes instead.
 */
public class UserSettingAct extends CommonAct implements View.OnClickListener{

	View userSettingContainer;
	
	private View scrollView;
	
	private TitleBar titleBar;

	MyTextView logoutText;
	
	private MyTextView versionText;
	
	View feedbackContainer;
	
	/* 清理缓存 */
	private View cleanContainer;
	MyTextView cleanValue;

	/* 加入我们 */
	private View joinUsContainer;
	
	/* 微博内容字体大小 */
	private View listFontSizeSmall;
	private View listFontSizeMiddle;
	private View listFontSizeBig;
	private View detailFontSizeSmall;
	private View detailFontSizeMiddle;
	private View detailFontSizeBig;
	
	/* 逆向阅读 */
	private View reverseReadingContainer;
	
	private View reverseReading;

	/* 图片显示 */
	private View imageModeImg;
	View imageModeSmall;
	View imageModeMiddle;
	View imageModeLarge;
	View imageModeThumb;
	
	/*微博背景*/
	View listBgBlack;
	View listBgLightGray;
	View listBgDarkGray;
	
	/* 字体 */
	LinearLayout fontContainer;
	
	/**
	 * Set from the "Key_isView" intent extra. When true, the title bar's back container is hidden.
	 */
	boolean isView = false;
	
	WeiboHelper shareHelper;
	
	/**
	 * Created while the activity is built on the main thread, so runnables posted through
	 * postRefresh run on the UI thread. The same handler is given to WeiboHelper.
	 */
	Handler handler = new Handler();
	
	/* 字体列表项：名称、下载状态与进度 */
	static void bindFontItem(UserSettingAct act, FontItem bean, View view){
		// Type 0 is treated as built in and always complete. Any other type counts as complete
		// only when its regular .ttf exists and, if a bold file name is given, the bold .ttf
		// exists too. Otherwise a progress of -1 means not started: the download icon shows and
		// the name is greyed. Any other progress hides the icon.
		MyTextView nameText = (MyTextView) view.findViewById(ResourceIds.name);
		ImageView actionImage = (ImageView) view.findViewById(ResourceIds.action);
		MyTextView progressText = (MyTextView) view.findViewById(ResourceIds.progress);
		nameText.setText(bean.name);
		if(bean.type != 0){
			if(bean.downloadUrl != null && !"".equals(bean.downloadUrl)){
				File fontFile = new File(AppContext.fontDir, bean.fileName + ".ttf");
				File boldFontFile = new File(AppContext.fontDir, bean.boldFileName + ".ttf");
				// The bold file is only checked when a bold name is set. With an empty bold name,
				// the regular file alone marks the font as downloaded.
				if(fontFile.exists() && (TextUtils.isEmpty(bean.boldFileName) || !TextUtils.isEmpty(bean.boldFileName) && boldFontFile.exists())){
					bean.progress = 100.0F;
					actionImage.setVisibility(View.GONE);
					nameText.setTextColor(Color.parseColor("#4c4c4c"));
				}else{
					if(bean.progress == -1.0F){
						actionImage.setVisibility(View.VISIBLE);
						actionImage.setImageResource(DrawableIds.weibo_setting_font_download);
						nameText.setTextColor(Color.parseColor("#d2d2d2"));
					}else{
						actionImage.setVisibility(View.GONE);
						nameText.setTextColor(Color.parseColor("#d2d2d2"));
					}
					// A progress already at 100 while the files are still missing gets the dark
					// name colour, so it looks available.
					if(bean.progress == 100.0F){
						nameText.setTextColor(Color.parseColor("#4c4c4c"));
					}
				}
			}
		}else{
			actionImage.setVisibility(View.GONE);
			bean.progress = 100.0F;
			nameText.setTextColor(Color.parseColor("#4c4c4c"));
		}
		// The selected-font marker overrides whatever icon state was chosen above, including the
		// download icon.
		if(AppContext.selectedFont.equals(bean.name)){
			actionImage.setVisibility(View.VISIBLE);
			actionImage.setImageResource(DrawableIds.weibo_setting_font_selected);
		}
		// Progress text is shown only while a download is between its end states. The ".0" pattern
		// has no integer digit, so 0.5 formats as ".5" and gets a "0" prefix, giving "0.5%". A
		// value of 42.37 gives "42.4%", and 0.05 falls to the int cast and shows "0%".
		if(bean.progress != 100.0F && bean.progress != -1.0F){
			if(bean.progress >= 0.1){
				String formatted = new DecimalFormat(".0").format(bean.progress);
				String percent = formatted.startsWith(".") ? "0" + formatted : formatted;
				progressText.setText(percent + "%");
			}else{
				progressText.setText((int) bean.progress + "%");
			}
		}else{
			progressText.setText("");
		}
		// Tapping the name selects the font, and tapping the icon starts its download.
		nameText.setOnClickListener(new FontItemClickListener(act, bean, actionImage));
		actionImage.setOnClickListener(new FontItemDownloadClickListener(act, bean));
	}
	
	/* 选择字体 */
	static void selectFont(UserSettingAct act, FontItem bean, ImageView view){
		// The old name is kept so the previous row can be found by its tag after the new name is
		// stored. Picking the already-selected font does nothing.
		String previousFont = AppContext.selectedFont;
		if(!AppContext.selectedFont.equals(bean.name)){
			AppContext.selectedFont = bean.name;
			AppConfig.instanceEditor.putString("selected_font", AppContext.selectedFont).commit();
			if(!AppContext.defaultFont.equals(AppContext.selectedFont)){
				String path = AppContext.fontDir + bean.fileName + ".ttf";
				// The typeface is built from the same fontDir, fileName and ".ttf" parts that
				// bindFontItem checks. The default font instead restores the stored default
				// typeface.
				AppContext.typeface = Typeface.createFromFile(path);
				if(FeatureFlags.installFonts){
					try {
						// Install failures are only logged and do not undo the selection.
						new FontInstaller().install(path);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				AppContext.typeface = AppContext.defaultTypeface;
			}
			// Both file names are stored even for the default font, so the saved preferences
			// always match the last pick.
			AppConfig.instanceEditor.putString("selected_fontname", bean.fileName).commit();
			AppConfig.instanceEditor.putString("selected_fontname_Bold", bean.boldFileName).commit();
			view.setVisibility(View.VISIBLE);
			view.setImageResource(DrawableIds.weibo_setting_font_selected);
			// Only the previous row's marker is hidden. The lookup relies on rows being tagged
			// with the font name.
			if(act.fontContainer.findViewWithTag(previousFont) != null){
				act.fontContainer.findViewWithTag(previousFont).findViewById(ResourceIds.action).setVisibility(View.GONE);
			}
			// Redraws this screen's text views so they use the new typeface at once.
			WeiboDisplaySettings.invalidateTextViews(act.userSettingContainer, true);
		}
	}
	
	/**
	 * Clears all three background swatches so that only the one the caller highlights next stays
	 * selected.
	 */
	final void clearListBackground(){
		listBgBlack.setBackgroundResource(DrawableIds.transparent_bg);
		listBgLightGray.setBackgroundResource(DrawableIds.transparent_bg);
		listBgDarkGray.setBackgroundResource(DrawableIds.transparent_bg);
	}
	
	/**
	 * Clears all four image-mode options before one is highlighted, keeping a single selection.
	 */
	final void clearImageModeBackground(){
		imageModeSmall.setBackgroundResource(DrawableIds.transparent_bg);
		imageModeMiddle.setBackgroundResource(DrawableIds.transparent_bg);
		imageModeLarge.setBackgroundResource(DrawableIds.transparent_bg);
		imageModeThumb.setBackgroundResource(DrawableIds.transparent_bg);
	}
	
	/**
	 * Looks up this app's package name, then builds a PackageSizeCalculator with a
	 * CacheSizeCallback. The calculator is not kept; any result comes back through the callback.
	 * If the package lookup fails, an empty name is passed.
	 */
	final void checkUpdate() {
		PackageManager pm = this.getPackageManager();
		PackageInfo packageInfo = null;
		String pkgName = "";
		try {
			packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
			pkgName = packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		@SuppressWarnings("unused")
		PackageSizeCalculator calculator = new PackageSizeCalculator(this, new CacheSizeCallback(this), pkgName);
	}
	
	/* 清理 Cookie、数据库与缓存目录 */
	static void clearCache(UserSettingAct act){
		// Clears cookies first, then the JSON cache table, then the image, data and app cache
		// directories. An exception at any step is only logged and skips the steps after it.
		try {
			CookieSyncManager.createInstance(act).startSync();
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeExpiredCookie();
			CookieManager.getInstance().removeSessionCookie();
			// The table is deleted while holding AppConfig.lock, so other code that locks on it
			// does not use the table at the same moment.
			synchronized (AppConfig.lock) {
				JsonCacheDao database = new JsonCacheDao(AppContext.context);
				database.deleteAll();
				database.closeDb();
			}
			CacheCleaner.clear(AppContext.context, AppContext.imageCacheDir);
			CacheCleaner.clear(AppContext.context, AppContext.dataCacheDir);
			CacheCleaner.clear(AppContext.context, act.getCacheDir().getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 嵌入 SettingFragment 时（Key_isView）除隐藏返回键外不另作调整
	private void applyEmbeddedView(){
	}
	
	/**
	 * Static so that helper classes holding only the activity can ask for a font-list refresh. The
	 * task runs on the main thread through the shared handler.
	 */
	static void postRefresh(UserSettingAct act){
		act.handler.post(new FontListRefreshTask(act));
	}
	
	@Override
	public void onClick(View v) {
		if(v == reverseReadingContainer){
			// Flips the stored reverse-reading flag and swaps the switch image to match.
			if(SocialPrefs.isReverseReading()){
				SocialPrefs.saveReverseReading(false);
				reverseReading.setBackgroundResource(DrawableIds.reverse_reading_off);
			}else{
				SocialPrefs.saveReverseReading(true);
				reverseReading.setBackgroundResource(DrawableIds.reverse_reading_on);
			}
		}else if(v == listFontSizeSmall){
			// Each size group marks the tapped option, clears its two siblings, stores the added
			// pixels and logs an event. Small stores ZERO_PX, middle stores DEFAULT_FONT_ADD_PX
			// and big stores EIGHT_PX.
			listFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			listFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			listFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboListFontSizeAddedPx(WeiboDisplaySettings.ZERO_PX);
			Analytics.onEvent(this, "Click_list_font_size_small");
		}else if(v == listFontSizeMiddle){
			listFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			listFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			listFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboListFontSizeAddedPx(WeiboDisplaySettings.DEFAULT_FONT_ADD_PX);
			Analytics.onEvent(this, "Click_list_font_size_middle");
		}else if(v == listFontSizeBig){
			listFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			listFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			listFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboListFontSizeAddedPx(WeiboDisplaySettings.EIGHT_PX);
			Analytics.onEvent(this, "Click_list_font_size_large");
		}else if(v == detailFontSizeSmall){
			// Same pattern as the list sizes, but it writes the separate detail-view size setting.
			detailFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			detailFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			detailFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboDetailFontSizeAddedPx(WeiboDisplaySettings.ZERO_PX);
			Analytics.onEvent(this, "Click_detail_font_size_small");
		}else if(v == detailFontSizeMiddle){
			detailFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			detailFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			detailFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboDetailFontSizeAddedPx(WeiboDisplaySettings.DEFAULT_FONT_ADD_PX);
			Analytics.onEvent(this, "Click_detail_font_size_middle");
		}else if(v == detailFontSizeBig){
			detailFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
			detailFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			detailFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			WeiboDisplaySettings.setWeiboDetailFontSizeAddedPx(WeiboDisplaySettings.EIGHT_PX);
			Analytics.onEvent(this, "Click_detail_font_size_large");
		}else if(v == logoutText){
			
			// Logging out waits for confirmation, and ExitSettingConfirmListener does the work.
			// The null negative listener just closes the dialog.
			new AlertDialog.Builder(this).setMessage(StringRes.logout_tip)
					.setPositiveButton(StringRes.ok, new ExitSettingConfirmListener(this))
					.setNegativeButton(StringRes.cancel, null).show();
			
		}else if(v == feedbackContainer){
			
			// Opens the compose screen in mode 4 with an empty Status, used here as the feedback
			// form.
			Intent intent = new Intent(this, CommentAndRepostAct.class);
			intent.putExtra("CommentAndRepostAct_Type", 4);
			intent.putExtra("CommentAndRepostAct_Bean", new Status());
			startActivity(intent);
			overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
			
		}else if(v == joinUsContainer){
			
			// Builds a Status holding only the id stored under "setup_style_mid", or an empty id
			// if none is stored.
			Status status = new Status();
			
			final String id = AppConfig.instancePrefs.getString("setup_style_mid", "");
			
			status.idstr = id;

			Intent intent = new Intent(this, WeiboDetailAct.class);
			
			intent.putExtra(Status.class.getName(), status);
			intent.putExtra("list_type", "other_user");
			// The same Status goes under two keys, and "isStatusEmpty" tells the detail screen
			// that only the id is filled.
			intent.putExtra(Status.class.getName() + Status.class.getName(), status);
			intent.putExtra("isStatusEmpty", true);
			
			startActivity(intent);
			overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
			
		}else if(v == cleanContainer){
			// Cache clearing also waits for confirmation and is done by ClearCacheConfirmListener.
			new AlertDialog.Builder(this)
				.setMessage(StringRes.comfirm_to_clean_cache)
				.setPositiveButton(StringRes.ok, new ClearCacheConfirmListener(this))
				.setNegativeButton(StringRes.cancel, null)
				.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.user_setting);
	
		shareHelper = new WeiboHelper(this, handler);
		
		// Created here because onStart, which always follows onCreate, registers it.
		receiver = new FontChangeReceiver(this);
		
		userSettingContainer = findViewById(ResourceIds.user_setting_container);
		scrollView = findViewById(ResourceIds.scrollview);

		logoutText = (MyTextView) findViewById(ResourceIds.logout_tv);
		logoutText.setOnClickListener(this);
		feedbackContainer = findViewById(ResourceIds.feedback_container);
		feedbackContainer.setOnClickListener(this);
		cleanContainer = findViewById(ResourceIds.clean_container);
		cleanContainer.setOnClickListener(this);
		cleanValue = (MyTextView)findViewById(ResourceIds.setting_clean_value);
		
		joinUsContainer = findViewById(ResourceIds.joinus_container);
		joinUsContainer.setOnClickListener(this);
		
		reverseReadingContainer = findViewById(ResourceIds.reverse_reading_container);
		reverseReadingContainer.setOnClickListener(this);
		reverseReading = findViewById(ResourceIds.reverse_reading);
		if(SocialPrefs.isReverseReading()){
			reverseReading.setBackgroundResource(DrawableIds.reverse_reading_on);
		}else{
			reverseReading.setBackgroundResource(DrawableIds.reverse_reading_off);
		}
		
		// Without a valid token there is no session, so logout and feedback are hidden.
		if (!WeiboHelper.isTokenValid()) {
			logoutText.setVisibility(View.GONE);
			feedbackContainer.setVisibility(View.GONE);
		}

		versionText = (MyTextView) findViewById(ResourceIds.version_tv);
		// Scales the whole scroll view subtree after its views have been looked up.
		LayoutScaler.scaleViews(this, (ViewGroup) scrollView);

		PackageManager pm = this.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
			// The shown text is the app name followed by the version name. If the package lookup
			// fails, the text stays empty.
			versionName = getString(StringRes.app_name) + packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		versionText.setText(versionName);

		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setBackgroundBlack();
		titleBar.setTitleBarListener(new UserSettingFinishListener(this));

		isView = getIntent().getBooleanExtra("Key_isView", false);
		if(isView){
			titleBar.hideLeftContainer();
			applyEmbeddedView();
		}
		listFontSizeSmall = findViewById(ResourceIds.list_font_size_small);
		listFontSizeSmall.setOnClickListener(this);
		listFontSizeMiddle = findViewById(ResourceIds.list_font_size_middle);
		listFontSizeMiddle.setOnClickListener(this);
		listFontSizeBig = findViewById(ResourceIds.list_font_size_big);
		listFontSizeBig.setOnClickListener(this);
		detailFontSizeSmall = findViewById(ResourceIds.detail_font_size_small);
		detailFontSizeSmall.setOnClickListener(this);
		detailFontSizeMiddle = findViewById(ResourceIds.detail_font_size_middle);
		detailFontSizeMiddle.setOnClickListener(this);
		detailFontSizeBig = findViewById(ResourceIds.detail_font_size_big);
		detailFontSizeBig.setOnClickListener(this);
		
		// All six size buttons are reset first, and then one per group is marked from the stored
		// value. A stored value that matches none of the three constants leaves the whole group
		// unmarked.
		listFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		listFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		listFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		detailFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		detailFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		detailFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
		
		int size = WeiboDisplaySettings.getWeiboListFontSizeAddedPx();
		if(size == WeiboDisplaySettings.ZERO_PX){
			listFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}else if(size == WeiboDisplaySettings.DEFAULT_FONT_ADD_PX){
			listFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}else if(size == WeiboDisplaySettings.EIGHT_PX){
			listFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}
		
		size = WeiboDisplaySettings.getWeiboDetailFontSizeAddedPx();
		if(size == WeiboDisplaySettings.ZERO_PX){
			detailFontSizeSmall.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}else if(size == WeiboDisplaySettings.DEFAULT_FONT_ADD_PX){
			detailFontSizeMiddle.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}else if(size == WeiboDisplaySettings.EIGHT_PX){
			detailFontSizeBig.setBackgroundResource(DrawableIds.weibo_setting_font_size_yes_bg);
		}
		
		imageModeImg = findViewById(ResourceIds.image_mode_img);
		imageModeSmall = findViewById(ResourceIds.image_mode_small);
		((ViewGroup) imageModeSmall.getParent()).setOnClickListener(new ListModeSmallClickListener(this));
		imageModeMiddle = findViewById(ResourceIds.image_mode_middle);
		((ViewGroup) imageModeMiddle.getParent()).setOnClickListener(new ListModeMiddleClickListener(this));
		imageModeLarge = findViewById(ResourceIds.image_mode_large);
		imageModeLarge.setOnClickListener(new ListModeLargeClickListener(this));
		imageModeThumb = findViewById(ResourceIds.image_mode_thumb);
		imageModeThumb.setOnClickListener(new ListModeNineClickListener(this));
		// Stored modes map as 2 small, 1 middle, 0 large and 3 thumb. Any other value leaves the
		// backgrounds as laid out.
		int mode = WeiboDisplaySettings.getListImageMode();
		switch(mode){
		case 2:
			clearImageModeBackground();
			imageModeSmall.setBackgroundResource(DrawableIds.setting_list_image_mode_small);
			break;
		case 1:
			clearImageModeBackground();
			imageModeMiddle.setBackgroundResource(DrawableIds.setting_list_image_mode_middle);
			break;
		case 0:
			clearImageModeBackground();
			imageModeLarge.setBackgroundResource(DrawableIds.setting_list_image_mode_large);
			break;
		case 3:
			clearImageModeBackground();
			imageModeThumb.setBackgroundResource(DrawableIds.setting_list_image_mode_thumb);
			break;
		}
		
		listBgBlack = findViewById(ResourceIds.weibo_list_bg_black);
		// Stored backgrounds map as 0 light grey, 1 dark grey and 2 black, and each swatch has its
		// own listener class.
		listBgBlack.setOnClickListener(new ListTabThirdClickListener(this));
		listBgLightGray = findViewById(ResourceIds.weibo_list_bg_lgray);
		listBgLightGray.setOnClickListener(new ListTabFirstClickListener(this));
		listBgDarkGray = findViewById(ResourceIds.weibo_list_bg_dgray);
		listBgDarkGray.setOnClickListener(new ListTabSecondClickListener(this));
		mode = WeiboDisplaySettings.getWeiboListBg();
		switch(mode){
		case 0:
			clearListBackground();
			listBgLightGray.setBackgroundResource(DrawableIds.weibo_list_bg_select);
			break;
		case 1:
			clearListBackground();
			listBgDarkGray.setBackgroundResource(DrawableIds.weibo_list_bg_select);
			break;
		case 2:
			clearListBackground();
			listBgBlack.setBackgroundResource(DrawableIds.weibo_list_bg_select);
			break;
		}
		
		fontContainer = (LinearLayout) findViewById(ResourceIds.font_container);
		
		// Loads the font list off the main thread so onCreate returns without waiting. The rows
		// are added later.
		Thread t = new Thread(new FontListLoadTask(this));				
	    t.start();
	    
     	// Starts the package-size lookup whose result returns through CacheSizeCallback.
     	checkUpdate();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes, with the reverse of the slide used when opening
		// other screens. Repeated key events go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			super.finish();
			overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Redraws text when the user returns, since the font settings may have changed while this
		// screen was stopped.
		WeiboDisplaySettings.invalidateTextViews(userSettingContainer, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

	@Override
	protected void onStart() {
		// Registered here and unregistered in onStop, so download progress updates the list only
		// while the screen is visible. Broadcasts sent while it is stopped are not received.
		IntentFilter filter = new IntentFilter("action.download.percent");
	    registerReceiver(receiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(receiver);
		super.onStop();
	}

}
