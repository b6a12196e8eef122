/*
 * Shows one article at a time from a list passed in by the caller, and lets the user step to the
 * previous or next article with the pull-to-refresh list's top and bottom loading views. onCreate
 * takes the article list from the Intent, drops entries whose type is "ad", shifts the requested
 * index to match, and calls showEntry. showEntry builds a new EntryAdapter for the article, fills
 * in both neighbour previews, reads the favourite and read state from the DAOs under
 * AppConfig.lock, and records the page view. While isAnimating is set, dispatchTouchEvent swallows
 * every touch, and only stopAnimating clears the flag.
 */
package phone.com.mediapad.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.PageTracker;
import phone.com.mediapad.model.Article;
import phone.com.mediapad.adapter.EntryAdapter;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.db.FavoriteDao;
import phone.com.mediapad.db.ReadStateDao;
import phone.com.mediapad.helper.DateFormatter;
import phone.com.mediapad.helper.NightModeHelper;
import phone.com.mediapad.helper.StoreRequester;
import xiaozhong.phone.com.mediapad.R;
import phone.com.mediapad.share.ShareActivity;
import phone.com.mediapad.share.ShareDialog;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.pull.LoadingLayout;
import phone.com.mediapad.view.pull.MultiEntryListView;
import phone.com.mediapad.view.pull.PullToRefreshListView;

@SuppressLint("SetJavaScriptEnabled")
public class EntryActivity extends CommonAct implements View.OnClickListener {
	public static int requestCode = 0xc9;
	private Article currentEntry;
	private boolean isStored = false;

	ProgressBar progressBar;

	ImageView errorTip;

	private View toolbar;
	private View shareButton;
	private View discussButton;
	private View backButton;
	private ImageView storeButton;
	private ImageView picButton;
	private View nightButton;
	ArrayList entries; 

	Animation slideInFromTop;
	Animation slideOutToTop;
	Animation slideInFromBottom;
	Animation slideOutToBottom;
	private Animation fadeIn;
	private Animation fadeOut;

	EntryAdapter adapter;
	private boolean fromPicActivity = false;
	Handler handler = new Handler();
	int currentIndex = -1;
	PullToRefreshListView refreshListView;
	MultiEntryListView listView;
	LoadingLayout previousLoading;
	LoadingLayout nextLoading;
	
	boolean isAnimating = false;

	/**
	 * A single-thread executor runs page sounds one after another. playPageSound replaces it if it
	 * has terminated.
	 */
	ExecutorService soundExecutor = Executors.newSingleThreadExecutor();

	static void showEntryAt(EntryActivity activity, int index) {
		activity.showEntry(index);
	}

	// 翻页音效
	static void playPageSound(EntryActivity activity) {
		// Sounds play only when the "is_nextpage_sound" preference is on, which defaults to false.
		// The check happens on every call, so a change to the setting takes effect on the next
		// page turn.
		if (AppConfig.instancePrefs.getBoolean("is_nextpage_sound", false)) {
			if (activity.soundExecutor.isTerminated()) {
				activity.soundExecutor = Executors.newSingleThreadExecutor();
			}
			activity.soundExecutor.execute(new PageSoundTask(activity));
		}
	}

	static void stopAnimating(EntryActivity activity) {
		activity.isAnimating = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key shows or hides the toolbar. The first back press, with repeat count 0,
		// closes the screen. Both branches return true, so the event is consumed; every other key
		// goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleToolbar();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// When this screen was opened from the picture activity, the caller gets
			// RESULT_CANCELED back.
			if (fromPicActivity) {
				setResult(RESULT_CANCELED);
			}
			this.finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.f.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.f.b(this);
	}
	
	@Override
	protected void onStart() {
		// adapter is still null on the first start, because showEntry only runs at the end of
		// onCreate. On later starts, the existing adapter's active flag is set again.
		if(adapter != null) {
			adapter.active = true;
		}
		super.onStart();
	}

	final void toggleToolbar(){
		// Each call starts the fade animation first and then flips the visibility. The toolbar
		// begins GONE, so the first call fades it in.
		if (toolbar.getVisibility() == View.GONE) {
			toolbar.startAnimation(fadeIn);
			toolbar.setVisibility(View.VISIBLE);
		} else {
			toolbar.startAnimation(fadeOut);
			toolbar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean nightMode = false;
	private StoreRequester storeRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		// The night-mode flag is read once here. After that, only the night button in onClick
		// changes it.
		nightMode = NightModeHelper.isNightMode();

		// 动画初始化
		
		slideInFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// RELATIVE_TO_SELF with -1.0 starts the view one full height of its own above its resting
		// place. Each of the four slides runs for 250 ms and reports to its own listener object.
		slideInFromTop.setDuration(250);
		slideInFromTop
				.setAnimationListener(new SlideInTopListener(EntryActivity.this));
		slideOutToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		slideOutToTop.setDuration(250);
		slideOutToTop
				.setAnimationListener(new SlideOutTopListener(EntryActivity.this));
		slideInFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideInFromBottom.setDuration(250);
		slideInFromBottom
				.setAnimationListener(new SlideInBottomListener(EntryActivity.this));
		slideOutToBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		slideOutToBottom.setDuration(250);
		slideOutToBottom
				.setAnimationListener(new SlideOutBottomListener(EntryActivity.this));

		fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(100);
		fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(100);
		
		storeRequester = new StoreRequester(handler);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.entry_list);
		listView = (MultiEntryListView) refreshListView.c();
		previousLoading = refreshListView.i();
		nextLoading = refreshListView.h();

		listView.setCacheColorHint(getResources().getColor(R.color.transparent));
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);
		// toolbarMode picks one of four toolbar layouts: 1 is the default, 2 the bottom, 4 the
		// left, and any other value the right. Every later reference to the toolbar and its six
		// buttons uses the views chosen here.
		if(AppContext.toolbarMode == 1){
			toolbar = this.findViewById(R.id.entry_toolbar_mode_default);
			shareButton = this.findViewById(R.id.entry_toolbar_forward_mode_default);
			discussButton = this.findViewById(R.id.entry_discuss_mode_default);
			backButton = this.findViewById(R.id.entry_back_mode_default);
			storeButton = (ImageView) this.findViewById(R.id.entry_store_mode_default);
			picButton = (ImageView) this.findViewById(R.id.entry_pic_mode_default);
			nightButton = this.findViewById(R.id.entry_night_mode_default);
		}else if(AppContext.toolbarMode == 2){
			toolbar = this.findViewById(R.id.entry_toolbar_mode_bottom);
			shareButton = this.findViewById(R.id.entry_toolbar_forward_mode_bottom);
			discussButton = this.findViewById(R.id.entry_discuss_mode_bottom);
			backButton = this.findViewById(R.id.entry_back_mode_bottom);
			storeButton = (ImageView) this.findViewById(R.id.entry_store_mode_bottom);
			picButton = (ImageView) this.findViewById(R.id.entry_pic_mode_bottom);
			nightButton = this.findViewById(R.id.entry_night_mode_bottom);
		}else if(AppContext.toolbarMode == 4){
			toolbar = this.findViewById(R.id.entry_toolbar_mode_left);
			shareButton = this.findViewById(R.id.entry_toolbar_forward_mode_left);
			discussButton = this.findViewById(R.id.entry_discuss_mode_left);
			backButton = this.findViewById(R.id.entry_back_mode_left);
			storeButton = (ImageView) this.findViewById(R.id.entry_store_mode_left);
			picButton = (ImageView) this.findViewById(R.id.entry_pic_mode_left);
			nightButton = this.findViewById(R.id.entry_night_mode_left);
		}else {
			toolbar = this.findViewById(R.id.entry_toolbar_mode_right);
			shareButton = this.findViewById(R.id.entry_toolbar_forward_mode_right);
			discussButton = this.findViewById(R.id.entry_discuss_mode_right);
			backButton = this.findViewById(R.id.entry_back_mode_right);
			storeButton = (ImageView) this.findViewById(R.id.entry_store_mode_right);
			picButton = (ImageView) this.findViewById(R.id.entry_pic_mode_right);
			nightButton = this.findViewById(R.id.entry_night_mode_right);
		}

		// 默认隐藏工具栏
		toolbar.setVisibility(View.GONE);

		// For each of the six buttons, the icon is set to toolbarIconSize and its parent
		// RelativeLayout to toolbarButtonSize. The casts assume every button's parent is a
		// RelativeLayout.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		shareButton.setLayoutParams(p);
		RelativeLayout pp = (RelativeLayout) shareButton.getParent();
		ViewGroup.LayoutParams ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		
		p = (RelativeLayout.LayoutParams) discussButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		discussButton.setLayoutParams(p);
		pp = (RelativeLayout) discussButton.getParent();
		ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		
		p = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		backButton.setLayoutParams(p);
		pp = (RelativeLayout) backButton.getParent();
		ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		p = (RelativeLayout.LayoutParams) storeButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		storeButton.setLayoutParams(p);
		pp = (RelativeLayout) storeButton.getParent();
		ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		p = (RelativeLayout.LayoutParams) picButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		picButton.setLayoutParams(p);
		pp = (RelativeLayout) picButton.getParent();
		ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		p = (RelativeLayout.LayoutParams) nightButton.getLayoutParams();
		p.width = Dimens.toolbarIconSize;
		p.height = Dimens.toolbarIconSize;
		nightButton.setLayoutParams(p);
		pp = (RelativeLayout) nightButton.getParent();
		ppp = pp.getLayoutParams();
		ppp.width = Dimens.toolbarButtonSize;
		ppp.height = Dimens.toolbarButtonSize;
		pp.setLayoutParams(ppp);
		

		// The plain progress bar is used in night mode and the inverse one in day mode. onClick
		// swaps between the same two views when the mode changes.
		if (nightMode) {
			progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		} else {
			progressBar = (ProgressBar) this.findViewById(R.id.progressbar_Inverse);
		}
		refreshListView.a(nightMode);
		progressBar.setVisibility(View.VISIBLE);
		errorTip = (ImageView) this.findViewById(R.id.error_tip);
		p = (android.widget.RelativeLayout.LayoutParams) errorTip.getLayoutParams();
		p.width = Dimens.errorTipWidth;
		p.height = Dimens.errorTipHeight;
		
		refreshListView.a(new RefreshListener(this));
		
		((ViewGroup)backButton.getParent()).setOnClickListener(this);
		((ViewGroup)shareButton.getParent()).setOnClickListener(this);
		((ViewGroup)picButton.getParent()).setOnClickListener(this);
		((ViewGroup)discussButton.getParent()).setOnClickListener(this);
		((ViewGroup)storeButton.getParent()).setOnClickListener(this);
		((ViewGroup)nightButton.getParent()).setOnClickListener(this);

		// 取出数据和当前显示的位置
		Bundle bd = this.getIntent().getExtras();
		// 文章列表
		entries = (ArrayList) bd.get("article_list");
		// 当前页
		int current = bd.getInt("pageIndex", 0);
		// 是不是来自图片Activity
		fromPicActivity = bd.getBoolean("pic_to_entry", false);
		int ad = 0;
		// Ads are removed from the list, and ad counts only the ads that come before the requested
		// position. With [A, ad, B, ad, C] and pageIndex 4, ad is 2, the filtered list is [A, B,
		// C], and index 2 is C. If pageIndex points at an ad itself, for example 1, the same index
		// lands on the next real article, B.
		if(entries != null && entries.size() > 0){
			ArrayList a = new ArrayList();
			for(int i=0;i<entries.size();i++){
				String k = ((Article)entries.get(i)).getType(); 
				if( k  != null && k.equalsIgnoreCase("ad")){
					if(i < current){
						ad++;
					}
				}else{
					a.add(((Article)entries.get(i)));
				}
			}
			entries = a;
		}
		// 设置列表和当前要显示的文章
		this.showEntry( current - ad);
		
		initGestures();
		
		setLoadCompleteTask(new LoadCompleteTask(EntryActivity.this));
	}


	/**
	 * currentIndex starts at -1, so the first call always builds the page. Asking again for the
	 * article already shown does nothing. index must be a valid position in the filtered entries
	 * list.
	 */
	private void showEntry(final int index) {
		if (currentIndex != index) {
			errorTip.setVisibility(View.GONE);
			// This blocks all touch input until stopAnimating is called.
			isAnimating = true;
			currentIndex = index;
			currentEntry = (Article) entries.get(index);
			// A new adapter is created for each article and replaces the old one in the list view.
			adapter = new EntryAdapter(
					EntryActivity.this,
					handler, 
					listView,
					currentEntry.getArticleId(),
					currentEntry,
					this.fromPicActivity,
					currentEntry.getLinkId(),
					new AdapterListener(EntryActivity.this)
					);
			listView.setAdapter(adapter);
			
			
			// At the first article, the previous loader shows a notice and gets a null listener.
			// Otherwise it gets a PreviousLoadListener and a preview of the previous title with
			// its age.
			if(index == 0){
				previousLoading.b.setText("当前已经是第一篇");
				previousLoading.c.setText("");
				previousLoading.a(null);
			}else{
				previousLoading.a(new PreviousLoadListener(EntryActivity.this));
				Article article = (Article) entries.get(index - 1);
				previousLoading.b.setText("上一篇:" + article.getTitle());
				boolean b = false;
				if(article.getPublishTime() != null && ! "".equals(article.getPublishTime())){
					// publishTime is in epoch seconds. Under 60 s shows "1分钟前". Under an hour
					// shows whole minutes, so 150 s gives "2分钟前". Under a day shows whole hours,
					// so 7200 s gives "2小时前". A time in the future also gives "1分钟前". A blank
					// time, or one a day old or more, falls back to the formatted date.
					long diff = System.currentTimeMillis()/1000 - Long.valueOf(article.getPublishTime());
					if(diff < 60){
						previousLoading.c.setText("1分钟前");
						b = true;
					}
					if(! b && diff < 60*60){
						previousLoading.c.setText((diff/60)+"分钟前");
						b = true;
					}
					if(! b && diff < 60*60*24){
						previousLoading.c.setText((diff/3600)+"小时前");
						b = true;
					}
				}
				if(! b){
					previousLoading.c.setText(DateFormatter.formatDate(article.getDate()));
				}
			}
			// Both neighbour tasks are posted 200 ms later rather than run inside this call.
			handler.postDelayed(new PreviousShowTask(EntryActivity.this), 200L);
			
			// This mirrors the previous-article block for the last index and uses the same age
			// rules.
			if(index == entries.size() - 1){
				nextLoading.b.setText("当前已经是最后一篇");
				nextLoading.c.setText("");
				nextLoading.a(null);
			}else{
				nextLoading.a(new NextLoadListener(EntryActivity.this));
				Article article = (Article) entries.get(index + 1);
				nextLoading.b.setText("下一篇:" + article.getTitle());
				boolean b = false;
				if(article.getPublishTime() != null && ! "".equals(article.getPublishTime())){
					long diff = System.currentTimeMillis()/1000 - Long.valueOf(article.getPublishTime());
					if(diff < 60){
						nextLoading.c.setText("1分钟前");
						b = true;
					}
					if(! b && diff < 60*60){
						nextLoading.c.setText((diff/60)+"分钟前");
						b = true;
					}
					if(! b && diff < 60*60*24){
						nextLoading.c.setText((diff/3600)+"小时前");
						b = true;
					}
				}
				if(! b){
					nextLoading.c.setText(DateFormatter.formatDate(article.getDate()));
				}
			}
			
			
			
			// All favorite and read-state DAO work holds AppConfig.lock, and each DAO is opened
			// and closed inside the lock.
			synchronized (AppConfig.lock) {
				FavoriteDao dao = new FavoriteDao(AppContext.context);
				isStored = dao.contains(currentEntry.getArticleId());
				dao.close();
			}
			
			// The store cell is red when the article is already a favourite and blue when it is
			// not. onClick switches between the same two colours.
			int drawResid = isStored ? R.color.entry_button_red_bg :R.color.entry_button_blue_bg;
			ViewGroup vg = ((ViewGroup)storeButton.getParent());
			vg.setBackgroundResource(drawResid);

			// The picture cell is enabled and blue when the article has a non-blank picture URL,
			// and disabled and gray otherwise.
			if(currentEntry.getPicUrl() != null && ! currentEntry.getPicUrl().trim().equals("")){
				picButton.setImageResource(R.drawable.entry_pic);
				((ViewGroup)picButton.getParent()).setEnabled(true);
				((ViewGroup)picButton.getParent()).setFocusable(true);
				((ViewGroup)picButton.getParent()).setBackgroundResource(R.color.entry_button_blue_bg);
			}else{
				picButton.setImageResource(R.drawable.entry_pic);
				((ViewGroup)picButton.getParent()).setEnabled(false);
				((ViewGroup)picButton.getParent()).setFocusable(false);
				((ViewGroup)picButton.getParent()).setBackgroundResource(R.color.entry_button_gray_bg);
			}
			
			// Coming from the picture activity always enables the picture cell, because pressing
			// it then goes back instead of opening a picture.
			if(fromPicActivity){
				picButton.setImageResource(R.drawable.entry_pic);
				((ViewGroup)picButton.getParent()).setEnabled(true);
				((ViewGroup)picButton.getParent()).setFocusable(true);
				((ViewGroup)picButton.getParent()).setBackgroundResource(R.color.entry_button_blue_bg);
			}
			
			if(nightMode){
				((ViewGroup)nightButton.getParent()).setBackgroundResource(R.color.entry_button_red_bg);
			}else{
				((ViewGroup)nightButton.getParent()).setBackgroundResource(R.color.entry_button_blue_bg);
			}
			
			handler.postDelayed(new NextShowTask(EntryActivity.this), 200L);
			
			// 标记为已读
			if(2 != currentEntry.readState){
				int before = currentEntry.readState;
				synchronized (AppConfig.lock) {
					ReadStateDao dao = new ReadStateDao(AppContext.context);
					currentEntry.readState = 2;
					dao.update(currentEntry);
					dao.markRead(currentEntry.getLinkId());
					dao.close();
				}
				// The "action.list_entry_readed" broadcast carries the link id, so other receivers
				// can update their own read markers.
				Intent intent = new Intent("action.list_entry_readed");
				intent.putExtra("linkid",currentEntry.getLinkId());
				sendBroadcast(intent);
			}
			
			// 统计
			PageTracker.track(AppContext.context, currentEntry.getLinkId());
			Context context = AppContext.context;
			// Prefixing with an empty string means a null title becomes the text "null" rather
			// than throwing an exception.
			String path = "" + currentEntry.getTitle();
			String appName = AppContext.context.getString(R.string.ga_appName);
			com.google.analytics.tracking.android.p.a().a(context);
			com.google.analytics.tracking.android.p.b().c(path);
			HashMap value_map = new HashMap();
			// The event map has category, action and a content path of the form "/<app
			// name>/<title>".
			value_map.put("category", "页面");
			value_map.put("action", "浏览");
			value_map.put("content", "/" + appName + "/" + path);
			com.b.a.f.a(context, "View", value_map);
		}
	}

	// 处理评论
	@Override
	protected final void openDiscuss() {
		// The current article is passed whole, as a Serializable under its class name, in the same
		// way as the discuss button in onClick.
		Intent it = new Intent(EntryActivity.this,
				DiscussAct.class);
		Bundle bd = new Bundle();
		bd.putSerializable(Article.class.getName(), currentEntry);
		it.putExtras(bd);
		startActivity(it);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		super.openDiscuss();
	}

	// 处理点击按钮
	@Override
	public void onClick(View v) {
		if (v == backButton.getParent()) {
			this.finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		} else if (v == nightButton.getParent()) {
			// Night mode can only be toggled after the first article has created an adapter.
			if (adapter != null) {
				nightMode = !nightMode;
				// The old progress bar is hidden before the field is pointed at the other one.
				// Otherwise both could stay visible.
				progressBar.setVisibility(View.GONE);
				if(nightMode){
					progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
					((ViewGroup)nightButton.getParent()).setBackgroundResource(R.color.entry_button_red_bg);
				}else{
					progressBar = (ProgressBar) this.findViewById(R.id.progressbar_Inverse);
					((ViewGroup)nightButton.getParent()).setBackgroundResource(R.color.entry_button_blue_bg);
				}
				refreshListView.a(nightMode);
				progressBar.setVisibility(View.VISIBLE);
				// The new mode is saved under "Is_Night_Style" with a synchronous commit. The
				// adapter is then refreshed, and both loaders are told the new mode.
				AppConfig.instanceEditor.putBoolean("Is_Night_Style",nightMode);
				AppConfig.instanceEditor.commit();
				adapter.notifyDataSetChanged();
	    		
	    		previousLoading.a(nightMode);
	    		nextLoading.a(nightMode);
			}
		} else if (v == shareButton.getParent()) {
			String title = currentEntry.getTitle();
			String body = currentEntry.getSummary();
			String img = "";
			// When the article has no image URL, an empty string is passed to the share dialog
			// instead.
			if (currentEntry.getImageUrl() != null && currentEntry.getImageUrl().length() != 0) {
				img = currentEntry.getImageUrl(); 
			} 
			ShareDialog shareDialog = new ShareDialog(EntryActivity.this, ShareDialog.TYPE_WEB);
			shareDialog.showShareDialog(title, body, currentEntry.getShareUrl(), "", img, currentEntry.getLinkId(), ShareActivity.class);
		} else if (v == picButton.getParent()) {
			// Coming from the picture screen, this finishes with RESULT_CANCELED rather than
			// opening a new picture activity on top.
			if (fromPicActivity) {
				try {
					if (fromPicActivity) {
						this.setResult(RESULT_CANCELED);
					}
					this.finish();
					overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The picture screen is started for a result with entry_to_pic set, so it knows it
				// was opened from here.
				Intent i = new Intent(EntryActivity.this, PicSingleAct.class);
				i.putExtra("title", currentEntry.getTitle());
				i.putExtra("url", currentEntry.getPicUrl());
				i.putExtra("linkid", currentEntry.getLinkId());
				i.putExtra("share_url", currentEntry.getShareUrl());
				i.putExtra("entry_to_pic", true);// 标志是点击进来
				startActivityForResult(i, PicSingleAct.REQUEST_CODE);
				overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			}
		} else if (v == discussButton.getParent()) {
			Intent it = new Intent(EntryActivity.this,
					DiscussAct.class);
			Bundle bd = new Bundle();
			bd.putSerializable(Article.class.getName(), currentEntry);
			it.putExtras(bd);
			startActivity(it);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		} else if (v == storeButton.getParent()) {
			int resid = 0;
			int drawResid = 0;
			// The favourite toggle writes to the DAO and sends the remote request while holding
			// AppConfig.lock. Code 2 is sent on removal and code 1 on saving, each with the
			// article's link id.
			synchronized (AppConfig.lock) {
				FavoriteDao dao = new FavoriteDao(AppContext.context);
				if (isStored) {
					// 删除
					dao.delete(currentEntry.getArticleId());
					resid = R.string.delete_store;
					drawResid = R.color.entry_button_blue_bg;
					isStored = false;
					storeRequester.send(AppContext.context, "http://api.reader.example/api_app_user.php", 2,currentEntry.getLinkId());
				} else {
					// 保存
					dao.save(currentEntry);
					resid = R.string.store_success;
					drawResid = R.color.entry_button_red_bg;
					isStored = true;
					storeRequester.send(AppContext.context, "http://api.reader.example/api_app_user.php", 1,currentEntry.getLinkId());
				}
				dao.close();
			}
			((ViewGroup)storeButton.getParent()).setBackgroundResource(drawResid);
			CustomToast d = new CustomToast(AppContext.context,4);
			d.setText(resid);
			d.show();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true here drops every touch while isAnimating is set, including touches on the
		// toolbar.
		if(isAnimating){
			return true;
		}else{
			return super.dispatchTouchEvent(ev);
		}
	}
}
