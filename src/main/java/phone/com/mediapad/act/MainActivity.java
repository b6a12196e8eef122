/*
 * Hosts the main screen: a five-button bottom toolbar switches among the category, search, list
 * and settings fragments in one content frame, and one button opens a separate compose activity.
 * showFragment is the single switch point: it creates or reuses a fragment, hides the current one,
 * records the choice in currentFragment and recolours the toolbar, while tasks posted 100 ms later
 * finish the setup. The listPending and cataPending flags carry work from showFragment to
 * restorePendingFragments across that delay. Account state flows from the stored Weibo token
 * through refreshAccount into the API clients, the avatar and the info dialog. onCreate must build
 * shareManager before onStart, loadEmotions or any refresh method uses it.
 */
package phone.com.mediapad.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.PageTracker;
import com.belvilio.mmutils.UpdateChecker;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.legacy.GroupAPI;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.dialog.WeiboInfoDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.ShareKeyStore;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.SocialRequester;
import phone.com.mediapad.timeline.BaseFragment;
import phone.com.mediapad.timeline.CategoryFragment;
import phone.com.mediapad.timeline.SearchFragment;
import phone.com.mediapad.timeline.SettingFragment;
import phone.com.mediapad.timeline.WeiboListFragment;
import phone.com.mediapad.view.CustomToast;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static handle to the latest instance, reassigned in both onCreate and onStart; showFragment
	 * reads shareManager through it when it builds a settings fragment.
	 */
	public static MainActivity instance;
	private LinearLayout controlContainer;
	private RelativeLayout actionOne;
	private RelativeLayout actionTwo;
	private RelativeLayout actionThree;
	private RelativeLayout actionFour;
	private RelativeLayout actionFive;
	ImageView actionThreeImage;
	private View newMsgTip;
	/**
	 * Fragment now shown in the content frame; its title string drives toolbar colouring, page
	 * tracking and menu-key handling.
	 */
	private BaseFragment currentFragment;
	private SettingFragment settingFragment;
	WeiboListFragment weiboListFragment;
	WeiboListFragment subListFragment;
	CategoryFragment cataFragment;
	private SearchFragment searchFragment;
	UpdateChecker appState;
	private View bottomRedBar;
	private Animation showAnimation;
	private Animation hideAnimation;

	Handler uiHandler = new Handler();
	WeiboHelper shareManager;
	Oauth2AccessToken accessToken;
	private UsersAPI usersApi;
	private BitmapLoader imageLoader;
	private SocialRequester recommendLoader;
	WeiboInfoDialog authDialog;

	ThreadGroup threadGroup;

	private RequestListener userListener = new UserInfoRequestListener(this);
	private RequestListener groupListener = new ThreadRequestListener(this);

	private GroupAPI groupApi;
	/**
	 * Set by showFragment when it switches to the list or category fragment from another page, and
	 * cleared by restorePendingFragments after the delayed hide/show has run.
	 */
	boolean listPending = false;
	boolean cataPending = false;

	private long startTime = 0;
	/**
	 * Time of the last back press that showed the exit toast; starts at 0, so the first press
	 * always shows the toast.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Reports the page being left: only when the current fragment's title differs from label is
	 * its known title mapped to a tracking key and passed to com.b.a.f.a. Unknown titles and a
	 * null current fragment report nothing.
	 */
	private void trackPage(String label) {
		if (currentFragment != null && !currentFragment.getTitle().equals(label)) {
			if (currentFragment.getTitle().equals("WeiboCataFragment")) {
				com.b.a.f.a("Page_cata_choose");
			} else if (currentFragment.getTitle().equals("SearchFragment")) {
				com.b.a.f.a("Page_search");
			} else if (currentFragment.getTitle().equals("WeiboListFragment")) {
				com.b.a.f.a("Page_default_weibolist");
			} else if (currentFragment.getTitle().equals("SettingFragment")) {
				com.b.a.f.a("Page_user_center");
			}
		}
	}

	/**
	 * Gives the red background to the one button whose title matches the current fragment and
	 * black to every other; with no current fragment all five are black.
	 */
	private void updateToolbarBackgrounds() {
		if (currentFragment != null && currentFragment.getTitle().equals("WeiboCataFragment")) {
			actionOne.setBackgroundResource(DrawableIds.weibo_toolbar_red_bg);
		} else {
			actionOne.setBackgroundResource(DrawableIds.weibo_toolbar_black_bg);
		}

		if (currentFragment != null && currentFragment.getTitle().equals("SearchFragment")) {
			actionTwo.setBackgroundResource(DrawableIds.weibo_toolbar_red_bg);
		} else {
			actionTwo.setBackgroundResource(DrawableIds.weibo_toolbar_black_bg);
		}

		if (currentFragment != null && currentFragment.getTitle().equals("WeiboListFragment")) {
			actionThree.setBackgroundResource(DrawableIds.weibo_toolbar_red_bg);
		} else {
			actionThree.setBackgroundResource(DrawableIds.weibo_toolbar_black_bg);
		}

		if (currentFragment != null && currentFragment.getTitle().equals("newweibo")) {
			actionFour.setBackgroundResource(DrawableIds.weibo_toolbar_red_bg);
		} else {
			actionFour.setBackgroundResource(DrawableIds.weibo_toolbar_black_bg);
		}

		if (currentFragment != null && currentFragment.getTitle().equals("SettingFragment")) {
			actionFive.setBackgroundResource(DrawableIds.weibo_toolbar_red_bg);
		} else {
			actionFive.setBackgroundResource(DrawableIds.weibo_toolbar_black_bg);
		}
	}

	/**
	 * Calls hideLoginButton on whichever of the sub-list, category and list fragments exist,
	 * before showFragment leaves the current page.
	 */
	private void stopFragments() {
		if (subListFragment != null) {
			subListFragment.hideLoginButton();
		}

		if (cataFragment != null) {
			cataFragment.hideLoginButton();
		}

		if (weiboListFragment != null) {
			weiboListFragment.hideLoginButton();
		}
	}

	// Applies the state changes deferred by showFragment once the new fragment is visible.
	static void restorePendingFragments(MainActivity activity) {
		// The flag stays set while the list fragment is null, so a later restore can still resume
		// it.
		if (activity.listPending && activity.weiboListFragment != null) {
			activity.weiboListFragment.setStopped(false);
			activity.listPending = false;
		}

		// Either inner branch clears cataPending, so the flag survives only when both the sub-list
		// and category fragments are null.
		if (activity.cataPending) {
			if (activity.subListFragment != null) {
				activity.subListFragment.setStopped(true);
				activity.cataPending = false;
			}

			if (activity.cataFragment != null) {
				activity.cataFragment.animateLoginIn();
				activity.cataPending = false;
			}
		}
	}

	/**
	 * Passes this activity and the current fragment's tracking key to com.b.a.f.b, using the same
	 * title-to-key mapping as trackPage; it runs in onStart and after each toolbar switch.
	 */
	private void trackCurrentPage() {
		if (currentFragment != null) {
			if (currentFragment.getTitle().equals("WeiboCataFragment")) {
				com.b.a.f.b(this, "Page_cata_choose");
			} else if (currentFragment.getTitle().equals("SearchFragment")) {
				com.b.a.f.b(this, "Page_search");
			} else if (currentFragment.getTitle().equals("WeiboListFragment")) {
				com.b.a.f.b(this, "Page_default_weibolist");
			} else if (currentFragment.getTitle().equals("SettingFragment")) {
				com.b.a.f.b(this, "Page_user_center");
			}
		}
	}

	/**
	 * Rebuilds the info dialog from the stored token on every call. Without a token the toolbar
	 * and red bar are hidden and the avatar slot reverts to a default drawable. With a token both
	 * are shown and the API clients are rebuilt, but the avatar, user and group requests start
	 * only when shareManager reports the token valid.
	 */
	public final void refreshAccount() {
		accessToken = shareManager.getStoredToken();
		authDialog = new WeiboInfoDialog(MainActivity.this, accessToken);
		authDialog.setAnchorView(newMsgTip);
		if (accessToken != null) {
			controlContainer.setVisibility(View.VISIBLE);
			bottomRedBar.setVisibility(View.VISIBLE);

			usersApi = new UsersAPI(shareManager.getContext(), shareManager.getAppKey(), accessToken);
			groupApi = new GroupAPI(shareManager.getContext(), shareManager.getAppKey(), accessToken);

			if (shareManager.isTokenValid()) {
				loadImage(actionThreeImage, SocialPrefs.getUserAvatar());
				// The uid string is parsed to a Long; responses arrive on userListener and
				// groupListener.
				usersApi.show(Long.valueOf(accessToken.getUid()), userListener);
				groupApi.groups(groupListener);
				authDialog.refresh();
			}
		} else {
			controlContainer.setVisibility(View.GONE);
			bottomRedBar.setVisibility(View.GONE);
			actionThreeImage.setBackgroundResource(DrawableIds.home_grid_bottom_menu_product);
		}
	}

	/**
	 * Tags the view with url so the asynchronous BackgroundImageCallback can find its target, then
	 * asks the loader for the bitmap. A bitmap returned at once is applied only while the token is
	 * valid and the bitmap is not recycled.
	 */
	public final void loadImage(ImageView imageView, String url) {
		imageView.setTag(url);
		// Scaled size is floored at 8: if LayoutScaler.scale(8) gives 6 on a small screen, dim
		// becomes 8.
		int dim = LayoutScaler.scale(8);
		if (dim < 8) {
			dim = 8;
		}

		Bitmap bitmap = imageLoader.requestBitmap(dim, url, new BackgroundImageCallback(this, imageView),
				new String[] { url + "_ratio" });

		if (shareManager != null
				&& shareManager.isTokenValid()
				&& bitmap != null && !bitmap.isRecycled()) {
			imageView.setBackgroundColor(0);
			// 160 is the platform's baseline density value.
			bitmap.setDensity(160);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			imageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Switches the content frame to the fragment named by title. List, category and settings
	 * fragments are rebuilt when absent or when their view is gone. A new fragment is added and
	 * pushed on the back stack under its title, while an existing one is shown and the current one
	 * hidden. Switching to settings, list or search marks the category fragment stopped.
	 */
	public final void showFragment(String title, ListType listType) {
		boolean newFragment = false;
		BaseFragment selectedFragment = null;

		if (title.equals("WeiboCataFragment")) {
			if (cataFragment == null || cataFragment.getCataContainer() == null) {
				cataFragment = new CategoryFragment();
				newFragment = true;
			}
			cataFragment.setStopped(false);

			selectedFragment = cataFragment;
			selectedFragment.setTitle("WeiboCataFragment");

			PageTracker.track(AppContext.context, "主页");
			// Only a real switch hides the login buttons and defers category setup to
			// restorePendingFragments; reselecting the category page does neither.
			if (currentFragment != selectedFragment) {
				stopFragments();
				cataPending = true;
			}

		} else if (title.equals("SettingFragment")) {
			if (settingFragment == null || settingFragment.getContentView() == null) {
				settingFragment = new SettingFragment();
				// Read through the static instance, which onCreate and onStart point at this
				// activity.
				settingFragment.weiboShare = instance.shareManager;
				newFragment = true;
			} else {
				settingFragment.refreshUserInfo();
			}

			selectedFragment = settingFragment;
			selectedFragment.setTitle("SettingFragment");

			PageTracker.track(AppContext.context, "设置");
			if (cataFragment != null) {
				cataFragment.setStopped(true);
			}
		} else if (title.equals("WeiboListFragment")) {
			if (weiboListFragment == null || weiboListFragment.getListView() == null) {
				weiboListFragment = new WeiboListFragment();
				newFragment = true;
			} else {
				weiboListFragment.refreshAdapter();
			}

			selectedFragment = weiboListFragment;
			selectedFragment.setTitle("WeiboListFragment");

			PageTracker.track(AppContext.context, "我的微博");
			// Tapping the list tab while the list is shown opens listType at once; arriving from
			// another page resumes the list later through listPending.
			if (currentFragment == selectedFragment) {
				weiboListFragment.openList(listType);
			} else {
				stopFragments();
				listPending = true;
			}
			if (cataFragment != null) {
				cataFragment.setStopped(true);
			}

		} else if (title.equals("SearchFragment")) {
			// Search is rebuilt only when null, whereas the other three are also rebuilt when
			// their view is gone.
			if (searchFragment == null) {
				searchFragment = new SearchFragment();
				newFragment = true;
			} else {
				searchFragment.reset();
			}

			selectedFragment = searchFragment;
			selectedFragment.setTitle("SearchFragment");

			PageTracker.track(AppContext.context, "搜索");

			if (cataFragment != null) {
				cataFragment.setStopped(true);
			}
		}

		if (newFragment) {
			try {
				// Removes stacked entries that carry the new fragment's title so a rebuilt
				// fragment is not pushed twice. executePendingTransactions applies each inclusive
				// pop immediately, so the count shrinks, and i-- re-tests the same index against
				// the shorter stack. Example: stack [A, B] with title A matches at index 0,
				// popping inclusive empties it, and the loop ends at count 0.
				for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
					FragmentManager.BackStackEntry backStack = getSupportFragmentManager().getBackStackEntryAt(i);
					if (backStack.getName().equals(selectedFragment.getTitle())) {
						getSupportFragmentManager().popBackStack(backStack.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
						getSupportFragmentManager().executePendingTransactions();
						i--;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Commits are asynchronous, and the init task runs 100 ms later on the UI handler. The
			// first page is added without hiding anything.
			if (currentFragment != null && currentFragment instanceof BaseFragment) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(ResourceIds.content_frame, selectedFragment);
				ft.addToBackStack(selectedFragment.getTitle());
				ft.hide(currentFragment);
				ft.commit();
				uiHandler.postDelayed(new StackedFragmentInitTask(this, selectedFragment), 100);
			} else if (currentFragment == null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(ResourceIds.content_frame, selectedFragment);
				ft.addToBackStack(selectedFragment.getTitle());
				ft.commit();
				uiHandler.postDelayed(new FirstFragmentInitTask(this, selectedFragment), 100);
			}
		} else {
			if (currentFragment == null) {
				getSupportFragmentManager()
						.beginTransaction()
						.show(selectedFragment)
						.commit();
			} else {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(currentFragment)
						.show(selectedFragment)
						.commit();
			}
			// Reused fragments still pass through restorePendingFragments after 100 ms, where the
			// pending flags set above take effect.
			uiHandler.postDelayed(new PendingFragmentRestoreTask(this), 100);
		}

		// Assigned only after the transaction is queued, so the branches above still see the
		// outgoing fragment in currentFragment.
		currentFragment = selectedFragment;
		updateToolbarBackgrounds();
	}

	/**
	 * 8 and 0 are View.GONE and View.VISIBLE. Passing false slides a hidden toolbar up into view,
	 * and passing true slides a visible one down out of view. Other combinations do nothing, so
	 * onKeyDown, which passes whether the bar is visible, toggles it.
	 */
	public final void setControlVisible(boolean visible) {
		if (!visible && controlContainer.getVisibility() == 8) {
			controlContainer.startAnimation(showAnimation);
			controlContainer.setVisibility(View.VISIBLE);
		} else if (visible && controlContainer.getVisibility() == 0) {
			controlContainer.startAnimation(hideAnimation);
			controlContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Also reloads accessToken from storage; with no stored token nothing is refreshed.
	 */
	public final void refreshSettingFragment() {
		accessToken = shareManager.getStoredToken();
		if (accessToken != null) {
			if (settingFragment != null) {
				settingFragment.refreshUserInfo();
			}
		}
	}

	/**
	 * With a stored token, reloads the sub-list and category fragments and resets search; the main
	 * list is reloaded by refreshListFragment.
	 */
	public final void refreshFragments() {
		accessToken = shareManager.getStoredToken();
		if (accessToken != null) {
			if (subListFragment != null) {
				subListFragment.reload();
			}

			if (cataFragment != null) {
				cataFragment.reload();
			}

			if (searchFragment != null) {
				searchFragment.reset();
			}
		}
	}

	public final void refreshListFragment() {
		accessToken = shareManager.getStoredToken();
		if (accessToken != null) {
			if (weiboListFragment != null) {
				weiboListFragment.reload();
			}
		}
	}

	/**
	 * LinkListFetcher runs on a new thread, off the UI thread.
	 */
	public final void startBackgroundTask() {
		new Thread(new LinkListFetcher(this)).start();
	}

	/**
	 * Uses the cached token if set, else the stored one; with neither no request is made, and the
	 * response goes to EmotionRequestListener.
	 */
	public final void loadEmotions() {
		if (accessToken == null) {
			accessToken = shareManager.getStoredToken();
		}

		if (accessToken != null) {
			StatusesAPI statusesAPI = new StatusesAPI(shareManager.getContext(), shareManager.getAppKey(), accessToken);
			statusesAPI.emotions("face", "cnname", new EmotionRequestListener(this));
		}
	}

	public final BaseFragment getCurrentFragment() {
		return currentFragment;
	}

	public final WeiboHelper getShareManager() {
		return shareManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Hands the result to the SSO handler first so an in-progress Weibo login can complete.
		if (shareManager != null && shareManager.getSsoHandler() != null) {
			shareManager.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
		}

		// Result code 200 is treated as a successful return: settings info is refreshed and the
		// full list is shown.
		if (resultCode == 200) {
			if (settingFragment != null) {
				settingFragment.refreshUserInfo();
			}

			showFragment("WeiboListFragment", ListType.ALL);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab reports the page being left, switches, then reports the new current page.
		if (v == actionOne) {
			trackPage("WeiboCataFragment");
			showFragment("WeiboCataFragment", ListType.NONE);
			trackCurrentPage();
		} else if (v == actionTwo) {
			trackPage("SearchFragment");
			showFragment("SearchFragment", ListType.NONE);
			trackCurrentPage();
		} else if (v == actionThree) {
			// A second tap on the list tab, with a token and the dialog closed, opens the account
			// dialog and re-requests groups instead of switching pages.
			if (currentFragment != null && currentFragment.getTitle().equals("WeiboListFragment")
					&& accessToken != null && !authDialog.isShowing()) {
				authDialog.showInfo(accessToken, new WeiboListOpener(this));
				groupApi.groups(groupListener);
				authDialog.refresh();
			} else {
				trackPage("WeiboListFragment");
				showFragment("WeiboListFragment", ListType.ALL);
				trackCurrentPage();
			}

		} else if (v == actionFour) {
			// Compose runs as its own activity with a slide transition; the toolbar page does not
			// change.
			Intent intent = new Intent(this, SendWeiboAct.class);
			startActivity(intent);
			overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
		} else if (v == actionFive) {
			trackPage("SettingFragment");
			showFragment("SettingFragment", ListType.NONE);
			trackCurrentPage();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.frame_content);
		threadGroup = new ThreadGroup(MainActivity.class.getName());
		instance = this;
		AppContext.instance = null;

		bottomRedBar = findViewById(ResourceIds.bottom_red);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomRedBar.getLayoutParams();
		// The red bar's height is 4 units scaled to the screen.
		lp.height = LayoutScaler.scale(4);
		controlContainer = (LinearLayout) findViewById(ResourceIds.control_container);
		actionOne = (RelativeLayout) findViewById(ResourceIds.action_one);
		actionOne.setOnClickListener(this);
		actionTwo = (RelativeLayout) findViewById(ResourceIds.action_two);
		actionTwo.setOnClickListener(this);
		actionThree = (RelativeLayout) findViewById(ResourceIds.action_three);
		actionThree.setOnClickListener(this);
		actionThreeImage = (ImageView) findViewById(ResourceIds.action_three_image);
		newMsgTip = findViewById(ResourceIds.new_msg_tip);
		actionFour = (RelativeLayout) findViewById(ResourceIds.action_four);
		actionFour.setOnClickListener(this);
		actionFive = (RelativeLayout) findViewById(ResourceIds.action_five);
		actionFive.setOnClickListener(this);

		LayoutScaler.scaleViews(this, controlContainer);

		// The app key, secret and redirect URL all come from ShareKeyStore.
		shareManager = new WeiboHelper(this, uiHandler);
		shareManager.setAppKey(ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey());
		shareManager.refreshAccessToken(
				ShareKeyStore.getInstance(AppContext.context).getSinaConsumerKey(),
				ShareKeyStore.getInstance(AppContext.context).getSinaConsumerSecret(),
				ShareKeyStore.getInstance(AppContext.context).getSinaRedirectUrl());
		imageLoader = new BitmapLoader();

		try {
			// Pops any restored back stack from its bottom entry until it is empty, so the
			// fragments added below start on a clean stack.
			while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				FragmentManager.BackStackEntry backStack = getSupportFragmentManager().getBackStackEntryAt(0);
				getSupportFragmentManager().popBackStack(backStack.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				getSupportFragmentManager().executePendingTransactions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		weiboListFragment = new WeiboListFragment();
		currentFragment = weiboListFragment;
		currentFragment.setTitle("WeiboListFragment");

		updateToolbarBackgrounds();

		// Settings is added hidden and kept off the back stack, while the list fragment is added
		// visible as the first stack entry; their postInit delays are 200 and 0.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		settingFragment = new SettingFragment();
		settingFragment.weiboShare = instance.shareManager;
		transaction.add(ResourceIds.content_frame, settingFragment);
		transaction.hide(settingFragment);
		settingFragment.postInit(200);

		transaction.add(ResourceIds.content_frame, currentFragment);
		transaction.addToBackStack(currentFragment.getTitle());
		transaction.commit();
		currentFragment.postInit(0);

		appState = new UpdateChecker();

		// AppInitTask runs on its own thread.
		new Thread(new AppInitTask(this)).start();

		com.google.analytics.tracking.android.p.a().a((Context) this);
		com.google.analytics.tracking.android.p.b().a("Application", "应用使用", "应用启动");
		// Start of the usage time sent when the app exits by double back press.
		startTime = System.currentTimeMillis();

		// Show slides from one own-height below into place, and hide slides from place down by one
		// own-height, each over 100 ms.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		showAnimation.setDuration(100);
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
		hideAnimation.setDuration(100);

		loadEmotions();
		startBackgroundTask();

		recommendLoader = new SocialRequester(uiHandler);
		recommendLoader.syncUserList(AppContext.context, "http://api.newsapp.example/recommend.php");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;

		// A press more than 2000 ms after the last toast shows the exit tip and restarts the
		// window; a press within it sends the session length and finishes. Example: presses at 0
		// ms and 1500 ms exit; presses at 0 ms and 2500 ms show the toast twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				CustomToast toast = new CustomToast(AppContext.context, 4);
				toast.setText(AppContext.context.getString(StringRes.exit_tip));
				toast.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				com.google.analytics.tracking.android.p.b().a("Application", System.currentTimeMillis() - startTime, "应用使用",
						"应用使用时间");
				finish();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu key toggles the toolbar only on the list page, and the key is consumed on
			// any page.
			if (currentFragment != null
					&& currentFragment.getTitle().equals("WeiboListFragment")) {
				setControlVisible(controlContainer.getVisibility() == 0);
			}

		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key-up is always consumed, so the platform's default back action does not run and
		// only onKeyDown's double-press rule applies.
		return (keyCode == KeyEvent.KEYCODE_BACK) ? true : super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// An update dialog that is marked dismissable finishes the activity when it restarts.
		if (appState.alertDialog != null) {
			if (appState.alertDialog.dismissable) {
				finish();
			}
		}
		// Catalog images reload only when CommonAct.activeCount is 0 and a category fragment
		// exists.
		if (CommonAct.activeCount == 0 && cataFragment != null) {
			cataFragment.loadCatalogImages();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current fragment under the key mContent.
		getSupportFragmentManager().putFragment(outState, "mContent", currentFragment);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Each start re-points the static handle and rebuilds account state, so a login made
		// elsewhere shows here.
		instance = this;
		refreshAccount();
		trackCurrentPage();
	}

	@Override
	protected void onStop() {
		// An empty label differs from every title, so the current page is always reported as left.
		trackPage("");

		super.onStop();
	}
}
