/*
 * Screen with two pager pages chosen by the @ tab (page 0) and the comment tab (page 1) under a
 * black title bar. onCreateView inflates the layout, creates the LocalActivityManager, the
 * receiver and the slide animations. initTitleBar then wires the tabs, and onInitData posts
 * PagerSetupTask through handler4, which builds the pager 300 ms later. WeiboPageChangeListener
 * keeps currentPage and the tab highlight in step with swipes; tab clicks go through selectPage.
 */
package phone.com.mediapad.timeline;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sina.weibo.sdk.openapi.legacy.RemindAPI;
import com.belvilio.mmutils.share.WeiboHelper;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import phone.com.mediapad.adapter.TwoPageAdapter;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.CommonViewPager;
import phone.com.mediapad.view.MyTextView;

public final class WeiboMsgFragment extends BaseFragment implements View.OnClickListener {
	private View actionContainer;
	private TitleBar titleBar;
	View atActionContainer;
	private MyTextView atText;
	View commentActionContainer;
	private MyTextView commentText;
	CommonViewPager viewPager;
	View extraView;
	private Animation showAnimation;
	private Animation hideAnimation;
	private ThreadGroup threadGroup;
	TwoPageAdapter pagerAdapter;
	LocalActivityManager localActivityManager;
	/**
	 * Used to delay pager setup and also passed to TwoPageAdapter.
	 */
	Handler handler4 = new Handler();
	int currentPage = 0;
	/**
	 * Page to open first. It is read by PagerSetupTask, so setPendingPage only takes effect if
	 * called before that delayed task runs.
	 */
	int pendingPage = 0;
	RemindAPI remindApi;
	/**
	 * Attached to the pager in PagerSetupTask; it updates currentPage, the tab backgrounds and
	 * lastScrolledPage.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new WeiboPageChangeListener(this);
	/**
	 * Page the pager last settled on, compared when scrolling goes idle so that the action bar is
	 * shown only after an actual page change.
	 */
	int lastScrolledPage = 0;
	View secondExtraView;

	/**
	 * Smooth-scrolls to the page. It is skipped before the pager view is found or when that page
	 * is already current, so no page-change callback fires in that case.
	 */
	final void selectPage(int page) {
		if (viewPager != null && viewPager.getCurrentItem() != page) {
			viewPager.setCurrentItem(page, true);
		}
	}

	@Override
	protected final void initTitleBar() {
		super.initTitleBar();
		actionContainer = rootView.findViewById(ResourceIds.title_action_container);
		titleBar = (TitleBar) rootView.findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setLeftAsDown();
		titleBar.setBackgroundBlack();
		titleBar.setTitleBarListener(new TitleBarActionListener(this));

		atActionContainer = rootView.findViewById(ResourceIds.at_action_container);
		atActionContainer.setOnClickListener(this);
		atText = (MyTextView) rootView.findViewById(ResourceIds.at_text);
		// The @ tab label is built at run time as "@" followed by the weibo_msg_at_title string.
		atText.setText("@" + AppContext.context.getString(StringRes.weibo_msg_at_title));

		commentActionContainer = rootView.findViewById(ResourceIds.comment_action_container);
		commentActionContainer.setOnClickListener(this);
		commentText = (MyTextView) rootView.findViewById(ResourceIds.comment_text);

		viewPager = (CommonViewPager) rootView.findViewById(ResourceIds.viewPager);
		LayoutScaler.scaleViews(hostActivity, (ViewGroup) rootView.findViewById(ResourceIds.action_views));
		// remindApi is created once, and only when MainActivity.instance and its share manager
		// exist; otherwise it stays null and a later initTitleBar call tries again.
		if (remindApi == null) {
			if (MainActivity.instance != null) {
				final WeiboHelper shareManager = MainActivity.instance.getShareManager();

				if (shareManager != null)
					remindApi = new RemindAPI(shareManager.getContext(), shareManager.getAppKey(), WeiboHelper.getStoredToken());
			}
		}
	}

	public final void setPendingPage(int page) {
		pendingPage = page;
	}

	@Override
	protected final void onInitData() {
		super.onInitData();
		// Pager creation is deferred by 300 ms on handler4 instead of being done inline.
		handler4.postDelayed(new PagerSetupTask(this), 300L);
	}

	@Override
	protected final void onInitListener() {
		super.onInitListener();
	}

	/**
	 * Animates only from GONE, so repeated calls while the bar is visible do nothing. It relies on
	 * showAnimation and actionContainer having been set by onCreateView and initTitleBar.
	 */
	public final void showActionBar() {
		if (actionContainer.getVisibility() == View.GONE) {
			actionContainer.startAnimation(showAnimation);
			actionContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onClick(View v) {
		if (v == atActionContainer) {
			selectPage(0);
		} else if (v == commentActionContainer) {
			selectPage(1);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hostActivity = getActivity();
		rootView = inflater.inflate(LayoutRes.weibo_msg, null);

		// Created with the host activity and fed the saved state; its destroy is dispatched in
		// onDestroyView before the fragment's own teardown.
		localActivityManager = new LocalActivityManager(getActivity(), true);
		localActivityManager.dispatchCreate(savedInstanceState);

		threadGroup = new ThreadGroup(getActivity().getClass().getName());
		receiver = new WeiboMsgReceiver(this);
		// Slides in from one own height above (-1.0 relative to self) to its place over 100 ms;
		// hideAnimation runs the same path in reverse.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
				Animation.RELATIVE_TO_SELF, 0.0F);
		showAnimation.setDuration(100);
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, -1.0F);
		hideAnimation.setDuration(100);
		return rootView;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The fragment's text views are refreshed through WeiboDisplaySettings each time it
		// starts.
		WeiboDisplaySettings.invalidateTextViews(rootView, true);
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		localActivityManager.dispatchDestroy(true);
		super.onDestroyView();
	}
}
