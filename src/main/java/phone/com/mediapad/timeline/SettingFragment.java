/*
 * Builds the settings home screen. onCreateView prepares the context, bitmap loader,
 * LocalActivityManager and thread group. initTitleBar finds each entry view and attaches its
 * listener. onStart chooses the login text and calls refreshUserInfo, which shows cached profile
 * counts from preferences. It then requests fresh user data, and the reply flows through
 * UserInfoListener, a UserInfoParseTask thread and a UserInfoUpdater posted to handler. When the
 * token is not valid, the scroll view is hidden and a UserSettingAct view, embedded through the
 * local activity manager, is shown instead. The fragment's lifecycle calls are forwarded to that
 * manager.
 */
package phone.com.mediapad.timeline;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.CacheCleaner;
import com.belvilio.mmutils.PackageSizeCalculator;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

import app.resource.AnimRes;
import app.resource.ColorRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import phone.com.mediapad.act.LoginAct;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.UserSettingAct;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.dialog.ShareDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.SessionStore;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.WeiboReadRecords;
import phone.com.mediapad.merge.CommonCell;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.MyTextView;

/**
 * 设置主页
 */
public final class SettingFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Its clicks go to this fragment's onClick, which logs in or out.
	 */
	private View loginView;// 登陆取消入口
	private RelativeLayout settingLayout;// 设置入口
	RelativeLayout readLayout;// 最近阅读入口
	private RelativeLayout saveLayout;// 收藏入口
	/**
	 * Created when the fragment is constructed. UserInfoParseTask posts through it so profile
	 * views change on that thread, and the right-text cells are given it for their async text.
	 */
	Handler handler = new Handler();
	private RelativeLayout hotWeiboLayout;// 热门微博入口
	private RelativeLayout netfriendLayout;// 网友推荐入口
	private RelativeLayout feedbackLayout;// 意见反馈入口
	private CommonCell updateOfflineCell;// 更新离线下载入口

	private CommonCell shareCell;// 分享给朋友
	private CommonCell assessCell;// 给个好评
	private CommonCell recommendCell;// 软件推荐
	CommonCell cleanCell;// 清除缓存
	private CommonCell versionCell;// 版本检测

	/**
	 * Decor view of the embedded UserSettingAct. It is non-null only between
	 * toggleSettingView(true) and toggleSettingView(false).
	 */
	public View settingView;// 设置页面View
	Context context;
	/**
	 * Created in onCreateView; onPause, onResume, onStop and onDestroy forward their lifecycle
	 * calls to it.
	 */
	protected LocalActivityManager activityManager;//用于加载设置界面
	/**
	 * Threads that parse user-info replies are started in this group; it is named after the
	 * hosting activity's class.
	 */
	ThreadGroup threadGroup;
	/**
	 * Re-read from MainActivity.instance on each refreshUserInfo; if instance is null, the
	 * previous value stays.
	 */
	public WeiboHelper weiboShare;
	
	//用户信息视图
	private RelativeLayout userInfoLayout;
	private TitleBar titleBar;// 标题栏
	View scrollView;// 外层容器
	private RelativeLayout container;
	private View containerLayout;
	ImageView userPic;
	MyTextView userNameText;
	MyTextView followCountText;
	MyTextView fansCountText;
	MyTextView weiboCountText;
	MyTextView saveCountText;
	MyTextView readCountText;
	private MyTextView loginText;
	private View followLayout;// 关注入口
	private View fansLayout;// 粉丝入口
	private View weiboListLayout;// 我的微博入口

	/**
	 * Set in refreshUserInfo from the stored token; NetfriendClickListener reads its uid.
	 */
	Oauth2AccessToken accessToken;
	ShareDialog settingsStore;

	private BitmapLoader imageLoader;// 位图载入器
	private UsersAPI usersApi;

	private String pendingKey = null;

	/**
	 * 初始化视图
	 */
	@Override
	protected final void initTitleBar() {
		// The base setup runs first, so rootView is already available for the lookups below.
		super.initTitleBar();
		this.container = ((RelativeLayout) this.rootView.findViewById(ResourceIds.container_main));
		this.scrollView = (this.rootView.findViewById(ResourceIds.scrollview));
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.scrollView.getLayoutParams();
		this.scrollView.setLayoutParams(localLayoutParams);
		this.containerLayout = this.rootView.findViewById(ResourceIds.container_rl);
		this.userInfoLayout = ((RelativeLayout) this.rootView.findViewById(ResourceIds.user_info_rl));
		this.userPic = ((ImageView) this.rootView.findViewById(ResourceIds.user_pic));
		this.userNameText = ((MyTextView) this.rootView.findViewById(ResourceIds.user_name));
		this.followCountText = ((MyTextView) this.rootView.findViewById(ResourceIds.follow_count));
		this.fansCountText = ((MyTextView) this.rootView.findViewById(ResourceIds.fans_count));
		this.weiboCountText = ((MyTextView) this.rootView.findViewById(ResourceIds.my_weibo_list_count));
		this.followLayout = this.rootView.findViewById(ResourceIds.follow_ll);
		this.followLayout.setOnClickListener(new FollowListClickListener(this));
		this.fansLayout = this.rootView.findViewById(ResourceIds.fans_ll);
		this.fansLayout.setOnClickListener(new FansListClickListener(this));
		this.weiboListLayout = this.rootView.findViewById(ResourceIds.my_weibo_list_ll);
		this.weiboListLayout.setOnClickListener(new UserWeiboClickListener(this));
		this.updateOfflineCell = ((CommonCell) this.rootView.findViewById(ResourceIds.update_offline_rl));
		// Each cell gets applyDimens before its margins or widths are changed.
		this.updateOfflineCell.applyDimens();
		localLayoutParams = (RelativeLayout.LayoutParams) this.updateOfflineCell.getLayoutParams();
		// Margins and widths go through LayoutScaler.scale, so 30 and 600 are design units scaled
		// to the screen, not raw pixels.
		localLayoutParams.topMargin = LayoutScaler.scale(30);
		this.updateOfflineCell.setCellListener(new NoopListener(this));
		this.settingLayout = (RelativeLayout) this.rootView.findViewById(ResourceIds.setting_rl);
		this.settingLayout.setOnClickListener(new SettingClickListener(this));
		this.saveLayout = (RelativeLayout) this.rootView.findViewById(ResourceIds.save_rl);
		this.saveCountText = ((MyTextView) this.rootView.findViewById(ResourceIds.save_count));
		this.saveLayout.setOnClickListener(new FavWeiboClickListener(this));
		this.hotWeiboLayout = (RelativeLayout) this.rootView.findViewById(ResourceIds.hot_weibo_rl);
		this.hotWeiboLayout.setOnClickListener(new HotWeiboClickListener(this));
		this.feedbackLayout = (RelativeLayout) this.rootView.findViewById(ResourceIds.feedback_rl);
		this.feedbackLayout.setOnClickListener(new CommentRepostClickListener(this));
		this.netfriendLayout = ((RelativeLayout) this.rootView.findViewById(ResourceIds.netfriend_recommend_rl));
		this.netfriendLayout.setOnClickListener(new NetfriendClickListener(this));
		this.readLayout = ((RelativeLayout) this.rootView.findViewById(ResourceIds.read_rl));
		this.readCountText = ((MyTextView) this.rootView.findViewById(ResourceIds.read_count));
		this.readLayout.setOnClickListener(new WeiboListClickListener(this));
		this.shareCell = ((CommonCell) this.rootView.findViewById(ResourceIds.share_rl));
		this.shareCell.applyDimens();
		this.shareCell.setTitleWidth(LayoutScaler.scale(600));
		localLayoutParams = (RelativeLayout.LayoutParams) this.shareCell.getLayoutParams();
		localLayoutParams.topMargin = LayoutScaler.scale(30);
		localLayoutParams.bottomMargin = LayoutScaler.scale(30);
		this.shareCell.setCellListener(new ShareRecommendAction(this));
		this.assessCell = ((CommonCell) this.rootView.findViewById(ResourceIds.assess_rl));
		this.assessCell.applyDimens();
		this.assessCell.setTitleWidth(LayoutScaler.scale(600));
		this.assessCell.setCellListener(new RateAppAction(this));
		this.recommendCell = ((CommonCell) this.rootView.findViewById(ResourceIds.recommend_rl));
		this.recommendCell.applyDimens();
		// This hides the recommend cell's top divider.
		this.recommendCell.getTopDivider().setVisibility(View.GONE);
		this.recommendCell.setCellListener(new EmptyAction(this));
		this.cleanCell = ((CommonCell) this.rootView.findViewById(ResourceIds.clean_rl));
		this.cleanCell.showRightTextAsync(this.handler);
		this.cleanCell.applyDimens();
		this.cleanCell.setRightTextColor(AppContext.context.getResources().getColor(ColorRes.common_cell_title_color_pink));
		localLayoutParams = (RelativeLayout.LayoutParams) this.cleanCell.getLayoutParams();
		localLayoutParams.topMargin = LayoutScaler.scale(30);
		localLayoutParams.bottomMargin = LayoutScaler.scale(30);
		this.cleanCell.setCellListener(new ClearCacheAction(this));
		this.versionCell = ((CommonCell) this.rootView.findViewById(ResourceIds.version_rl));
		this.versionCell.showRightTextAsync(this.handler);
		this.versionCell.applyDimens();
		this.versionCell.setRightTextColor(AppContext.context.getResources().getColor(ColorRes.common_cell_title_color_pink));
		this.versionCell.setCellListener(new NoopAction(this));
		this.loginView = this.rootView.findViewById(ResourceIds.login_rl);
		this.loginText = ((MyTextView)this.rootView.findViewById(ResourceIds.login_text));
		this.titleBar = ((TitleBar) this.rootView.findViewById(ResourceIds.title));
		this.titleBar.applyLayout();
		this.titleBar.setTitleBarListener(new NoopTitleBarListener(this));
		// Scaling runs after every child has been found and configured, so it covers the whole
		// scroll view tree.
		LayoutScaler.scaleViews(this.context, (ViewGroup) this.scrollView);
	}
	/**
	 * 初始化视图完成后执行
	 */
	@Override
	protected final void onInitView() {
		// Only the login entry is routed to this fragment's onClick here.
		this.loginView.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected final void onInitData() {
		// Stays empty if the package lookup fails, so the version cell then shows no text; for
		// example, versionName 1.2 shows as V1.2.
		String versionName = "";
		PackageManager pm = this.context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(
					this.context.getPackageName(), 0);
			versionName = "V" + pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.versionCell.setRightText(versionName);
	}

	@Override
	protected final void onInitListener() {
		super.onInitListener();
		checkUpdate();
	}
	/**
	 * Finds this app's package name (empty on failure) and hands it to a PackageSizeCalculator
	 * that reports to ProgressListener. The calculator is not kept in a field.
	 */
	final void checkUpdate() {
		String packName = "";
		PackageManager pm = this.context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(
					this.context.getPackageName(), 0);
			packName = pi.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		new PackageSizeCalculator(this.context,
				new ProgressListener(this), packName);
	}

	/**
	 * 清除 Cookie、缓存数据库与缓存目录
	 */
	static void clearCache(SettingFragment fragment) {
		// Any exception aborts the remaining steps, so a failure partway leaves the later caches
		// untouched.
		try {
			// The sync manager instance is created before CookieManager is used, for the
			// platform's older cookie sync path.
			CookieSyncManager.createInstance(fragment.context).startSync();
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeExpiredCookie();
			CookieManager.getInstance().removeSessionCookie();
			// The cache table is cleared while holding AppConfig.lock, so code that takes the same
			// lock cannot use the database in the meantime.
			synchronized (AppConfig.lock) {
				JsonCacheDao database = new JsonCacheDao(AppContext.context);
				database.deleteAll();
				database.closeDb();
			}
			// Three directories are cleared: the app's data cache, its image cache and the
			// context's own cache directory.
			CacheCleaner.clear(AppContext.context, AppContext.dataCacheDir);
			CacheCleaner.clear(AppContext.context, AppContext.imageCacheDir);
			CacheCleaner.clear(AppContext.context, fragment.context.getCacheDir().getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载用户头像
	 * @param imageView
	 * @param avatarUrl
	 */
	final void loadAvatar(final ImageView imageView, final String avatarUrl) {
		// The view's tag records the url last requested for it.
		imageView.setTag(avatarUrl);
		// The scaled size is never below 6; for example, if scale(6) returns 4 on a small screen,
		// 6 is used.
		int px = LayoutScaler.scale(6);
		if (px < 6)
			px = 6;
		// The cache key is the url plus _ratio. Only a bitmap returned directly is applied below,
		// and a null return leaves the view unchanged here.
		Bitmap localBitmap = this.imageLoader.requestBitmap(px, avatarUrl, new AvatarLoadListener(this), new String[] { avatarUrl + "_" + "ratio" });
		// Without a valid token, nothing is shown, even when a bitmap was returned.
		if ((MainActivity.instance == null) || (MainActivity.instance.getShareManager() == null) || (!MainActivity.instance.getShareManager().isTokenValid()))
			return;
		if ((localBitmap != null) && (!localBitmap.isRecycled())) {
			// Density 160 is the baseline (mdpi) density, so the drawable is scaled as if the
			// bitmap were mdpi.
			localBitmap.setDensity(160);
			imageView.setBackgroundDrawable(new BitmapDrawable(localBitmap));
			imageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One listener instance is reused for every users.show request.
	 */
	private RequestListener userInfoListener = new UserInfoListener(this);

	/**
	 * Called from onStart. It shows or hides the profile area based on token validity, fills the
	 * views from cached preferences, and then starts a fresh user-info request whose reply
	 * overwrites those values. When no valid token exists, it clears the cached profile and blanks
	 * the views. If weiboShare is still null, nothing changes.
	 */
	public final void refreshUserInfo() {
		if (MainActivity.instance != null)
			this.weiboShare = MainActivity.instance.getShareManager();
		if (this.weiboShare != null) {

			// A valid token hides the embedded settings view and shows the scroll view; otherwise
			// the embedded UserSettingAct replaces it.
			if (this.weiboShare.isTokenValid()) {
				this.scrollView.setVisibility(View.VISIBLE);
				toggleSettingView(false);
			}else {
				this.scrollView.setVisibility(View.GONE);
				toggleSettingView(true);
			}

			// usersApi is rebuilt only when a stored token exists, and it is used below only under
			// the same check.
			this.accessToken = this.weiboShare.getStoredToken();
			if (this.accessToken != null) {
				this.usersApi = new UsersAPI(weiboShare.getContext(),
						weiboShare.getAppKey(), accessToken);
			}

			if (this.weiboShare.isTokenValid()) {
				if (this.saveLayout != null) {
					MyTextView textView = this.saveCountText;
					StringBuilder builder = new StringBuilder();
					// Cached values are keyed by user id plus a suffix; for example, user 123
					// reads 123_favorites.total_number, which defaults to 0. The string counts
					// below default to an empty string.
					int total = MainActivity.instance == null
							|| MainActivity.instance.getShareManager() == null ? 0
							: AppConfig.instancePrefs
									.getInt(String
											.valueOf(MainActivity.instance
													.getShareManager()
													.getUserId())
											+ "_favorites.total_number", 0);
					textView.setText(builder.append(total).toString());
				}
				if (this.userPic != null) {
					loadAvatar(this.userPic, SocialPrefs.getUserAvatar());
				}
				if (this.userNameText != null) {
					this.userNameText.setText("" + SocialPrefs.getUserName());
				}
				if (this.fansCountText != null) {
					MyTextView textView = this.fansCountText;
					StringBuilder builder = new StringBuilder();
					String fansCount = MainActivity.instance == null
							|| MainActivity.instance.getShareManager() == null ? ""
							: AppConfig.instancePrefs
									.getString(
											String.valueOf(MainActivity.instance
													.getShareManager()
													.getUserId())
													+ "_fansCount", "");
					textView.setText(builder.append(fansCount).toString());
				}
				if (this.followCountText != null) {
					MyTextView textView = this.followCountText;
					StringBuilder builder = new StringBuilder();
					String followCount = MainActivity.instance == null
							|| MainActivity.instance.getShareManager() == null ? ""
							: AppConfig.instancePrefs
									.getString(
											String.valueOf(MainActivity.instance
													.getShareManager()
													.getUserId())
													+ "_followCount", "");
					textView.setText(builder.append(followCount).toString());
				}
				if (this.weiboCountText != null) {
					MyTextView textView = this.weiboCountText;
					StringBuilder builder = new StringBuilder();
					String weiboCount = MainActivity.instance == null
							|| MainActivity.instance.getShareManager() == null ? ""
							: AppConfig.instancePrefs
									.getString(
											String.valueOf(MainActivity.instance
													.getShareManager()
													.getUserId())
													+ "_weiboCount", "");
					textView.setText(builder.append(weiboCount).toString());
				}
				if (this.accessToken != null) {
					// The uid string is parsed with Long.valueOf, so it must be a plain decimal
					// number.
					this.usersApi.show(Long.valueOf(this.accessToken.getUid())
							.longValue(), this.userInfoListener);
				}
				 // The read records for this uid are loaded, and TitleTextCallback receives the
				 // result.
				 WeiboReadRecords.loadRecords(this.context,
				 accessToken.getUid(), new TitleTextCallback(this));
			} else {
				// Logged out: the stored profile is blanked, so the SocialPrefs avatar and name
				// read on the next refresh are empty, and the views are reset below.
				SocialPrefs.saveFavoritesTotal(0);
				SocialPrefs.saveUserAvatar("");
				SocialPrefs.saveUserName("");
				SocialPrefs.saveFansCount("");
				SocialPrefs.saveFollowCount("");
				SocialPrefs.saveWeiboCount("");
				if (this.saveLayout != null)
					this.saveCountText.setText("0");
				if (this.readLayout != null) {
					this.readCountText.setText("0");
				}
				if (this.userNameText != null)
					this.userNameText.setText("");
				if (this.fansCountText != null)
					this.fansCountText.setText("");
				if (this.followCountText != null)
					this.followCountText.setText("");
				if (this.weiboCountText != null)
					this.weiboCountText.setText("");
				if (this.userPic != null)
					this.userPic.setBackgroundColor(0);
			}
		}
	}

	/**
	 * Showing reuses an attached view, or starts a new UserSettingAct and adds its decor view to
	 * container. Hiding detaches the view, removes all local activities and clears settingView, so
	 * the next show starts a fresh activity.
	 */
	private void toggleSettingView(boolean show) {
		if (show) {
			// A view that exists but has no parent is not reused; a new activity is started.
			if (this.settingView != null
					&& this.settingView.getParent() != null) {
				this.settingView.setVisibility(View.VISIBLE);
				return;
			}
			Intent localIntent = new Intent(this.context, UserSettingAct.class);
			localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.putExtra("Key_isView", true);

			// The id is the current time plus an underscore, so each start gets a new id rather
			// than reusing an earlier activity.
			this.settingView = this.activityManager.startActivity(String.valueOf(System.currentTimeMillis()) + "_", localIntent).getDecorView();
			this.settingView.setVisibility(View.VISIBLE);
			this.container.addView(this.settingView);
		} else if (this.settingView != null) {
			this.settingView.setVisibility(View.GONE);
			if ((this.settingView.getParent() != null)
					&& ((this.settingView.getParent() instanceof ViewGroup)))
				((ViewGroup) this.settingView.getParent())
						.removeView(this.settingView);
			this.activityManager.removeAllActivities();
			this.settingView = null;
		}
	}

	/**
	 * 视图显示区域
	 * 
	 * @return 外层容器
	 */
	public final View getContentView() {
		// Returns the outer scroll container, not rootView.
		return this.scrollView;
	}

	/**
	 * 点击用户信息区域时打开用户设置；点击登录入口时登录或退出登录
	 */
	@Override
	public final void onClick(View view) {
		if (view == this.userInfoLayout) {
			startActivityForResult(new Intent(this.context, UserSettingAct.class), 200);
			getActivity().overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
		} else if (view == this.loginView) {
			// Logged in: the stored login is cleared. Logged out: the login screen opens, and
			// onStart updates the text on return.
			if (SessionStore.isLoggedIn()) {
				SessionStore.saveLogin(this.context, "", "", "", "", "", "1");
				// The text changes at once to the login prompt, without waiting for onStart.
				this.loginText.setText(AppContext.context.getString(StringRes.setting_login_tologin_text));
			} else {
				startActivity(new Intent(this.context, LoginAct.class));
				getActivity().overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
			}
		}
	}

	/**
	 * 创建视图布局
	 * @param inflater
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// The hosting activity becomes this.context, which every later step that uses context
		// relies on, including the Activity cast in NetfriendResultListener.
		this.context = getActivity();
		this.rootView = inflater.inflate(LayoutRes.fragment_setting, null);
		this.imageLoader = new BitmapLoader();
		// The second argument enables single mode, so only one embedded activity is resumed at a
		// time.
		this.activityManager = new LocalActivityManager(this.getActivity(), true);
        // The saved state is passed on so embedded activities can restore it.
        this.activityManager.dispatchCreate(savedInstanceState);	
		this.threadGroup = new ThreadGroup(this.getActivity().getClass().getName());
		return this.rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Passing isFinishing tells embedded activities whether the host is going away for good.
		this.activityManager.dispatchPause(getActivity().isFinishing());
		com.b.a.f.a(this.context);
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.activityManager.dispatchResume();
		com.b.a.f.b(this.context);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// An empty login_cookie preference means logged out, so the prompt to log in is shown;
		// this runs on every start, which is how the text updates after returning from LoginAct.
		if (AppConfig.instancePrefs.getString(
				"login_cookie", "").equals(""))
			// login
			this.loginText.setText(AppContext.context.getString(StringRes.setting_login_tologin_text));
		else
			//logout
			this.loginText.setText(AppContext.context.getString(StringRes.setting_login_logout_text));
		// The user info is refreshed on every start, so token changes made elsewhere show up when
		// the screen returns.
		refreshUserInfo();
		WeiboDisplaySettings.invalidateTextViews(this.rootView, true);

	}

	@Override
	public final void onStop() {
		super.onStop();
		this.activityManager.dispatchStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreateView has created the
		// manager.
		if (this.activityManager != null)
			this.activityManager.dispatchDestroy(true);
	}
}
