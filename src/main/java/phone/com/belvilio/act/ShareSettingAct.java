package phone.com.mediapad.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import app.resource.AnimRes;
import app.resource.ColorRes;
import app.resource.ResourceIds;
import app.resource.LayoutRes;
import app.resource.StringRes;
import com.belvilio.mmutils.AppGlobals;
import com.belvilio.mmutils.DensityUtil;
import com.belvilio.mmutils.share.EvernoteShare;
import com.belvilio.mmutils.share.QqShare;
import com.belvilio.mmutils.share.SinaShare;
import com.belvilio.mmutils.share.TencentShare;
import com.belvilio.mmutils.share.douban.DoubanShare;
import com.stats.agent.StatsAgent;
import phone.com.mediapad.config.AppConfig;
import phone.com.mediapad.config.Dimens;
import phone.com.mediapad.logic.share.ShareUserHelper;
import phone.com.mediapad.merge.CommonCell;
import phone.com.mediapad.merge.TitleBar;

/**
 * Settings screen for share accounts. Each cell shows the stored account name, or a not-logged-in
 * text. A cell is hidden when its service is disabled in AppConfig.
 */
public class ShareSettingAct extends CommonAct {

	private View shareContainer;
	private TitleBar titleBar;
	Handler handler = new Handler();
	private CommonCell sinaCell;
	private CommonCell tencentCell;
	private CommonCell evernoteCell;
	private CommonCell doubanCell;
	private CommonCell qqZoneCell;

	SinaShare sinaShare;
	QqShare qqShare;
	TencentShare tencentShare;
	EvernoteShare evernoteShare;

	boolean sinaLoggedIn;
	boolean tencentLoggedIn;
	boolean evernoteLoggedIn;
	boolean qqZoneLoggedIn;
	boolean doubanLoggedIn;

	int themeColor;

	final void hideKeyboardAndFinish() {
		// If no view has focus, getCurrentFocus returns null. The exception is caught, so the
		// screen still finishes.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		this.overridePendingTransition(AnimRes.push_left_in,
				AnimRes.push_right_out);
	}

	/**
	 * Rebuilds the text and logged-in flag of each enabled service. Disabled services are skipped,
	 * so their flags keep their previous values. The shown name comes from preferences or the
	 * helper; the flag is asked of the helper separately.
	 */
	final void refreshLoginStatus() {
		String username;
		// 新浪信息
		if(AppConfig.sinaEnabled){
			username = ShareUserHelper.getSinaUsername();
			if (TextUtils.isEmpty(username)) {// 还没登录
				sinaCell.setDescText(AppConfig.appContext
						.getString(StringRes.setting_share_bang_null));// 微博未绑定
			} else {
				sinaCell.setDescText(username
						+ " "
						+ AppConfig.appContext
								.getString(StringRes.setting_share_login_already_text));
			}
			sinaLoggedIn = sinaShare.isLoggedIn();
		}
		// 腾讯微博信息
		if(AppConfig.tencentEnabled){
			username = tencentShare.getUsername();
			if (TextUtils.isEmpty(username)) { // 未登录
				tencentCell.setDescText(AppConfig.appContext
						.getString(StringRes.setting_share_login_no_text));
			} else {// 已经登录
				tencentCell.setDescText(username
						+ " "
						+ AppConfig.appContext
								.getString(StringRes.setting_share_login_already_text));
			}
			tencentLoggedIn = tencentShare.isLoggedIn();
		}
		// 印象笔记信息
		if(AppConfig.evernoteEnabled){
			// Defaults differ here ("" vs null for QQ and Douban), but TextUtils.isEmpty treats
			// both as not logged in.
			username = AppGlobals.prefs.getString("evernote_username", "");
			if (TextUtils.isEmpty(username)) {
				evernoteCell.setDescText(AppConfig.appContext
						.getString(StringRes.setting_share_login_no_text));
			} else {
				String name = username;
				if (name.indexOf("@") >= 0)
					name = name.substring(0, name.indexOf("@"));
				evernoteCell.setDescText(name
						+ " "
						+ AppConfig.appContext
								.getString(StringRes.setting_share_login_already_text));
			}
			evernoteLoggedIn = evernoteShare.isLoggedIn();
		}
		// QQ信息
		if(AppConfig.qqEnabled){
			username = AppGlobals.prefs.getString("qq_username", null);
			if (TextUtils.isEmpty(username)) {// 还没登录
				qqZoneCell.setDescText(AppConfig.appContext
						.getString(StringRes.setting_share_login_no_text));
			} else {
				qqZoneCell.setDescText(username
						+ " "
						+ AppConfig.appContext
								.getString(StringRes.setting_share_login_already_text));
			}
			qqZoneLoggedIn = qqShare.isLoggedIn(AppConfig.qqAppId);
		}
		//豆瓣
		if(AppConfig.doubanEnabled){
			username = AppGlobals.prefs.getString("douban_user_name", null);
			if (TextUtils.isEmpty(username)) {
				doubanCell.setDescText(AppConfig.appContext
						.getString(StringRes.setting_share_login_no_text));
			} else {
				doubanCell.setDescText(username
						+ " "
						+ AppConfig.appContext
								.getString(StringRes.setting_share_login_already_text));
			}
			doubanLoggedIn = DoubanShare.isLoggedIn();
		}
	}

	@Override
	protected final void handleBack() {
		// Keyboard is hidden and the screen finished before the parent's back handling runs.
		hideKeyboardAndFinish();
		super.handleBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10101 goes only to the Evernote helper and always refreshes. Every other code
		// reaches the QQ helper. 1324 refreshes only with RESULT_OK.
		if (requestCode == 10101) {
			if (evernoteShare != null) {
				evernoteShare.onActivityResult(requestCode, resultCode);
				refreshLoginStatus();
			}
		} else {
			if (requestCode == 1324
					&& Activity.RESULT_OK == resultCode) {
				refreshLoginStatus();
			}
			if (qqShare != null) {
				qqShare.onActivityResult();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.setting_share);
		// Helpers must exist before refreshLoginStatus, which calls into them even for services
		// whose cells are hidden.
		sinaShare = new SinaShare(this, handler);
		qqShare = new QqShare(this);
		tencentShare = new TencentShare(this);
		evernoteShare = new EvernoteShare(this, AppConfig.evernoteConsumerKey, AppConfig.evernoteConsumerSecret);

		shareContainer = findViewById(ResourceIds.share_container);
		titleBar = (TitleBar) findViewById(ResourceIds.title_bar);
		titleBar.init();
		titleBar.setOnBackListener(new ShareTitleBackListener(this));

		titleBarShadow = findViewById(ResourceIds.titlebar_shadow);
		initTitleBarShadow();

		int margin = Dimens.shareCellMargin;
		int bottomPadding = Dimens.shareCellBottomPadding;
		int titleLeftMargin = Dimens.shareCellTitleLeftMargin;
		int subTitleTopMargin = Dimens.shareCellSubTitleTopMargin;
		int subTitleBottomMargin = Dimens.shareCellSubTitleBottomMargin;
		int descLeftMargin = Dimens.shareCellDescLeftMargin;
		int descRightMargin = Dimens.shareCellDescRightMargin;

		themeColor = Color.parseColor("#097eb3");

		sinaCell = (CommonCell) findViewById(ResourceIds.sina_cell);
		if (AppConfig.sinaEnabled)
			sinaCell.setVisibility(View.VISIBLE);
		else
			sinaCell.setVisibility(View.GONE);
		sinaCell.init();
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) sinaCell
				.getLayoutParams());
		layoutParams.topMargin = DensityUtil.dpToPx(20);
		sinaCell.setHandler(handler);
		sinaCell.setTitleColor(AppConfig.appContext.getResources().getColor(
				ColorRes.common_cell_title_color_pink));
		sinaCell.setOnCellClickListener(new SinaCellClickListener(this));

		tencentCell = (CommonCell) findViewById(ResourceIds.tencent_cell);
		if (!AppConfig.tencentEnabled) {
			tencentCell.setVisibility(View.GONE);
		}
		tencentCell.setHandler(handler);
		tencentCell.setDescRightMargin(descRightMargin);
		tencentCell.setTitleColor(themeColor);
		tencentCell.init();
		tencentCell.setOnCellClickListener(new TencentCellClickListener(this));
		
		evernoteCell = (CommonCell) findViewById(ResourceIds.evernote_cell);
		if (!AppConfig.evernoteEnabled) {
			evernoteCell.setVisibility(View.GONE);
		}
		evernoteCell.setHandler(handler);
		evernoteCell.setDescRightMargin(descRightMargin);
		evernoteCell.setTitleColor(themeColor);
		evernoteCell.init();
		evernoteCell.setOnCellClickListener(new EvernoteCellClickListener(this));
		
		qqZoneCell = (CommonCell) findViewById(ResourceIds.qqzone_cell);
		if (!AppConfig.qqEnabled) {
			qqZoneCell.setVisibility(View.GONE);
		}
		qqZoneCell.setHandler(handler);
		qqZoneCell.setDescRightMargin(descRightMargin);
		qqZoneCell.setTitleColor(themeColor);
		qqZoneCell.init();
		qqZoneCell.setOnCellClickListener(new QqZoneCellClickListener(this));

		doubanCell = (CommonCell) findViewById(ResourceIds.douban_cell);
		if (!AppConfig.doubanEnabled) {
			doubanCell.setVisibility(View.GONE);
		}
		doubanCell.setHandler(handler);
		doubanCell.setDescRightMargin(descRightMargin);
		doubanCell.setTitleColor(themeColor);
		doubanCell.init();
		doubanCell.setOnCellClickListener(new DoubanCellClickListener(this));

		// onResume refreshes again right after this, so status is computed twice on first show.
		refreshLoginStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Refreshing before super.onResume means that returning from a login screen shows the new
		// state.
		refreshLoginStatus();
		super.onResume();
		StatsAgent.onResume(this);
	}
}
