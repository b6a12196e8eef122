/*
 * Keeps a share-account settings screen in step with stored login state for five services.
 * onCreate creates four helper objects, lays out the cells and attaches a click listener to each,
 * then calls refreshLoginStatus. That method rewrites each enabled cell's right-hand text and its
 * logged-in flag, reading Sina and Douban state through static calls. refreshLoginStatus runs
 * again on every resume and after certain activity results, so returning from a login flow updates
 * the cells. Leaving the screen goes through hideKeyboardAndFinish.
 */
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
import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.DisplayUtil;
import com.belvilio.mmutils.share.EvernoteHelper;
import com.belvilio.mmutils.share.QqShareHelper;
import com.belvilio.mmutils.share.TencentWeiboHelper;
import com.belvilio.mmutils.share.WeiboHelper;
import com.belvilio.mmutils.share.douban.DoubanApi;
import com.stats.agent.StatsAgent;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.merge.CommonCell;
import phone.com.mediapad.merge.TitleBar;

/**
 * Settings screen for share accounts. Each cell shows the stored account name, or a not-logged-in
 * text. A cell is hidden when its service is disabled in AppContext.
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

	WeiboHelper sinaShare;
	QqShareHelper qqShare;
	TencentWeiboHelper tencentShare;
	EvernoteHelper evernoteShare;

	/**
	 * Set only by refreshLoginStatus and only for enabled services; a disabled service's flag
	 * keeps its default false.
	 */
	boolean sinaLoggedIn;
	boolean tencentLoggedIn;
	boolean evernoteLoggedIn;
	boolean qqZoneLoggedIn;
	boolean doubanLoggedIn;

	/**
	 * Parsed once in onCreate and used as the title colour of every cell except the Sina one.
	 */
	int themeColor;

	/**
	 * The soft-keyboard call sits in a try block because getCurrentFocus() can return null when no
	 * view has focus. Any exception is printed and the screen still finishes with the slide-out
	 * animation.
	 */
	final void hideKeyboardAndFinish() {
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
	 * Each enabled service follows the same steps: read the stored name, show either the name plus
	 * the already-logged-in text or a not-logged-in text, then ask that service whether its
	 * session is valid. The shown text and the boolean come from separate sources, so a stored
	 * name can appear while the flag is false. This must run after onCreate has assigned the cells
	 * and helpers, since the enabled checks are the only guard.
	 */
	final void refreshLoginStatus() {
		String username;
		// 新浪信息
		if(AppContext.sinaEnabled){
			username = WeiboHelper.getUsername();
			// Sina shows its own unbound text rather than the not-logged-in text used by the other
			// services.
			if (TextUtils.isEmpty(username)) {// 还没登录
				sinaCell.setRightText(AppContext.context
						.getString(StringRes.setting_share_bang_null));// 微博未绑定
			} else {
				sinaCell.setRightText(username
						+ " "
						+ AppContext.context
								.getString(StringRes.setting_share_login_already_text));
			}
			sinaLoggedIn = WeiboHelper.isTokenValid();
		}
		// 腾讯微博信息
		if(AppContext.tencentEnabled){
			username = com.tencent.weibo.sdk.android.a.b.j.a(this, "NAME");
			if (TextUtils.isEmpty(username)) { // 未登录
				tencentCell.setRightText(AppContext.context
						.getString(StringRes.setting_share_login_no_text));
			} else {// 已经登录
				tencentCell.setRightText(username
						+ " "
						+ AppContext.context
								.getString(StringRes.setting_share_login_already_text));
			}
			tencentLoggedIn = tencentShare.isAuthorized();
		}
		// 印象笔记信息
		if(AppContext.evernoteEnabled){
			// The default is an empty string here and null for QQ and Douban; TextUtils.isEmpty
			// treats both as not logged in.
			username = AppConfig.instancePrefs.getString("evernote_username", "");
			if (TextUtils.isEmpty(username)) {
				evernoteCell.setRightText(AppContext.context
						.getString(StringRes.setting_share_login_no_text));
			} else {
				String name = username;
				// Only the part before the first @ is shown, so "reader@mail" displays as
				// "reader"; a name without @ is shown whole.
				if (name.indexOf("@") >= 0)
					name = name.substring(0, name.indexOf("@"));
				evernoteCell.setRightText(name
						+ " "
						+ AppContext.context
								.getString(StringRes.setting_share_login_already_text));
			}
			evernoteLoggedIn = evernoteShare.isLoggedIn();
		}
		// QQ信息
		if(AppContext.qqEnabled){
			username = AppConfig.instancePrefs.getString("qq_username", null);
			if (TextUtils.isEmpty(username)) {// 还没登录
				qqZoneCell.setRightText(AppContext.context
						.getString(StringRes.setting_share_login_no_text));
			} else {
				qqZoneCell.setRightText(username
						+ " "
						+ AppContext.context
								.getString(StringRes.setting_share_login_already_text));
			}
			// restoreSession is given the QQ app id from ShareKeyStore, and its result becomes the
			// flag.
			qqZoneLoggedIn = qqShare.restoreSession(ShareKeyStore.getInstance(AppContext.context).getQqAppId());
		}
		//豆瓣
		if(AppContext.doubanEnabled){
			username = AppConfig.instancePrefs.getString("douban_user_name", null);
			if (TextUtils.isEmpty(username)) {
				doubanCell.setRightText(AppContext.context
						.getString(StringRes.setting_share_login_no_text));
			} else {
				doubanCell.setRightText(username
						+ " "
						+ AppContext.context
								.getString(StringRes.setting_share_login_already_text));
			}
			doubanLoggedIn = DoubanApi.isLoggedIn();
		}
	}

	@Override
	protected final void onBack() {
		// The screen is finished before super.onBack runs.
		hideKeyboardAndFinish();
		super.onBack();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with code 10101 are handed to the Evernote helper before the cells are
		// refreshed. For other codes, the cells refresh only when the code is 1324 and the result
		// is RESULT_OK.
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
			// For any code other than 10101 the QQ helper is queried, but the result is not
			// stored.
			if (qqShare != null) {
				qqShare.isLoggedIn();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.setting_share);
		// All helpers must exist before the refreshLoginStatus call at the end of this method,
		// which uses tencentShare, evernoteShare and qqShare directly.
		sinaShare = new WeiboHelper(this, handler);
		qqShare = new QqShareHelper(this);
		tencentShare = new TencentWeiboHelper(this);
		// The Evernote helper takes its consumer key and secret from ShareKeyStore and the host
		// setting stored under evernote_host, which defaults to 0.
		evernoteShare = new EvernoteHelper(this, ShareKeyStore.getInstance(AppContext.context).getEvernoteConsumerKey(),
				ShareKeyStore.getInstance(AppContext.context).getEvernoteConsumerSecret(), AppConfig.instancePrefs.getInt("evernote_host", 0));

		shareContainer = findViewById(ResourceIds.share_container);
		titleBar = (TitleBar) findViewById(ResourceIds.title_bar);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new ShareTitleBackListener(this));

		headerView = findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();

		int margin = Dimens.shareCellMargin;
		int bottomPadding = Dimens.shareCellBottomPadding;
		int titleLeftMargin = Dimens.shareCellTitleLeftMargin;
		int subTitleTopMargin = Dimens.shareCellSubTitleTopMargin;
		int subTitleBottomMargin = Dimens.shareCellSubTitleBottomMargin;
		int descLeftMargin = Dimens.shareCellDescLeftMargin;
		int descRightMargin = Dimens.shareCellDescRightMargin;

		themeColor = Color.parseColor("#097eb3");

		sinaCell = (CommonCell) findViewById(ResourceIds.sina_cell);
		// Disabled services keep their cells in the layout but set to GONE, so they take no space;
		// their listeners are still attached.
		if (AppContext.sinaEnabled)
			sinaCell.setVisibility(View.VISIBLE);
		else
			sinaCell.setVisibility(View.GONE);
		sinaCell.applyDimens();
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) sinaCell
				.getLayoutParams());
		// Adds a 20dp top margin to the first cell by editing its existing layout params object.
		layoutParams.topMargin = DisplayUtil.dpToPx(20);
		sinaCell.showRightTextAsync(handler);
		// Sina's title colour comes from a colour resource, unlike the shared themeColor of the
		// other cells.
		sinaCell.setTitleColor(AppContext.context.getResources().getColor(
				ColorRes.common_cell_title_color_pink));
		sinaCell.setCellListener(new SinaCellClickListener(this));

		tencentCell = (CommonCell) findViewById(ResourceIds.tencent_cell);
		if (!AppContext.tencentEnabled) {
			tencentCell.setVisibility(View.GONE);
		}
		tencentCell.showRightTextAsync(handler);
		tencentCell.setDescRightMargin(descRightMargin);
		tencentCell.setTitleColor(themeColor);
		tencentCell.applyDimens();
		tencentCell.setCellListener(new TencentCellClickListener(this));
		
		evernoteCell = (CommonCell) findViewById(ResourceIds.evernote_cell);
		if (!AppContext.evernoteEnabled) {
			evernoteCell.setVisibility(View.GONE);
		}
		evernoteCell.showRightTextAsync(handler);
		evernoteCell.setDescRightMargin(descRightMargin);
		evernoteCell.setTitleColor(themeColor);
		evernoteCell.applyDimens();
		evernoteCell.setCellListener(new EvernoteCellClickListener(this));
		
		qqZoneCell = (CommonCell) findViewById(ResourceIds.qqzone_cell);
		if (!AppContext.qqEnabled) {
			qqZoneCell.setVisibility(View.GONE);
		}
		qqZoneCell.showRightTextAsync(handler);
		qqZoneCell.setDescRightMargin(descRightMargin);
		qqZoneCell.setTitleColor(themeColor);
		qqZoneCell.applyDimens();
		qqZoneCell.setCellListener(new QqZoneCellClickListener(this));

		doubanCell = (CommonCell) findViewById(ResourceIds.douban_cell);
		if (!AppContext.doubanEnabled) {
			doubanCell.setVisibility(View.GONE);
		}
		doubanCell.showRightTextAsync(handler);
		doubanCell.setDescRightMargin(descRightMargin);
		doubanCell.setTitleColor(themeColor);
		doubanCell.applyDimens();
		doubanCell.setCellListener(new DoubanCellClickListener(this));

		// Fills the cells once the views exist; onResume repeats this on every return to the
		// screen.
		refreshLoginStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// StatsAgent pause and resume calls are paired across the lifecycle.
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Refreshing on resume picks up logins completed in other screens.
		refreshLoginStatus();
		super.onResume();
		StatsAgent.onResume(this);
	}
}
