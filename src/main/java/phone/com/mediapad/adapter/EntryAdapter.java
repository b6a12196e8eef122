/*
 * Binds the single row of an article list to a WebView: each getView call resets the row's ad
 * slots, picks a WebView cache mode from network and cache state, exposes JavaScriptInterface to
 * page script, loads the article through PageLoader and starts background ad-fetch and cache-warm
 * threads. The most recently bound holder is kept in viewHolder, which showAds and the helper
 * tasks read, so getView must run before showAds. Ads appear only after armAd or adTriggered is
 * set and the slot's view tag is true.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import com.belvilio.mmutils.AdHelper;
import com.belvilio.mmutils.DataCache;
import com.belvilio.mmutils.DisplayUtil;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.Logger;
import phone.com.mediapad.act.EntryHrefAct;
import phone.com.mediapad.act.VideoPlayActivity;
import phone.com.mediapad.model.AdInfo;
import phone.com.mediapad.model.Article;
import phone.com.mediapad.helper.CacheUtil;
import phone.com.mediapad.helper.NightModeHelper;
import phone.com.mediapad.helper.PageLoader;
import app.resource.AnimRes;
import app.resource.ColorRes;
import app.resource.ResourceIds;
import app.resource.LayoutRes;

public final class EntryAdapter extends BaseAdapter
{
	/**
	 * Read in showAds as AdInfo items; the first item's duration decides how long the top ad
	 * stays.
	 */
	ArrayList entries;
	Context context;
	Handler handler;
	private String url;
	String baseUrl;
	String sourceUrl;
	private int contentWidth;
	private String category;
	DisplayMetrics metrics;
	private DisplayUtil displayUtil;
	private PageLoader pageLoader;
	Article entryData;
	private ListView listView;
	private long startTime = 0l;
	private long endTime = 0l;
	
	boolean loaded = true;
	/**
	 * Set by armAd and cleared by showAds and getView; either this or adTriggered lets showAds
	 * make one pass.
	 */
	boolean adArmed = false;
	boolean adTriggered = false;
	public boolean active = true;
	boolean adsEnabled = false;
	public boolean closeOnOpen = false;
	boolean touchHandled = false;
	
	Animation topInAnim;
	Animation topOutAnim;
	/**
	 * Static, so each new adapter replaces these for every instance.
	 */
	private static Animation bottomInAnim;
	private static Animation bottomOutAnim;
	
	GestureDetector gestureDetector;
	EntryCallback callback;
	ArrayList imageUrls;
	String pageTitle;
	/**
	 * Holder of the row bound most recently by getView; showAds needs getView to have run first.
	 */
	EntryViewHolder viewHolder;
	
	DataCache cacheHelper;
	LayoutInflater inflater;
	WebSettings webSettings;
	
	/**
	 * Created once per adapter and shared by every WebView it binds.
	 */
	OnTouchListener touchListener = new EntryTouchListener(this);
	
	public EntryAdapter(Context context, Handler handler, ListView listView, String url, Article entryData, boolean adsEnabled, String category, EntryCallback callback)
	{
		this.context = context;
		this.handler = handler;
		this.entryData = entryData;
		this.url = url;
		this.baseUrl = this.url;
		this.listView = listView;
		this.category = category;
		cacheHelper = new DataCache();
		inflater = LayoutInflater.from(context);
		this.callback = callback;
		displayUtil = new DisplayUtil(context);
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Content width is the screen width less 44 dp; e.g. if dpToPx(44) gave 132 on a
		// 1080-pixel screen, it is 948.
		contentWidth = metrics.widthPixels;
		contentWidth -= DisplayUtil.dpToPx(44.0f);
		pageLoader = new PageLoader(context,handler);
		this.adsEnabled = adsEnabled;
		// Slides the top ad from one own-height above its place into place over 250 ms; topOutAnim
		// moves it the other way.
		topInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	    topInAnim.setDuration(250);
	    topOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
	    topOutAnim.setDuration(250);
	    // The bottom pair mirrors this from one own-height below.
	    bottomInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	    bottomInAnim.setDuration(250);
	    bottomOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
	    bottomOutAnim.setDuration(250);
	}
	
	void playVideo(String videoUrl)
	{
		Logger.logDebug("videoUrl:" + videoUrl);
		Intent intent = new Intent(context, VideoPlayActivity.class);
		intent.putExtra("url", videoUrl);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
	}
	
	void postAdImages(boolean top, ArrayList list, ImageView view, boolean show)
	{
		// Defers AdImageTask to the handler's message queue rather than running it here.
		handler.post(new AdImageTask(this, list, view, top, show));
	}
	
	void openLink(String linkUrl)
	{
		active = false;
		Intent intent = new Intent(context, EntryHrefAct.class);
		intent.putExtra("url", linkUrl);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
		// The callback runs only after the new activity has been started.
		if (closeOnOpen)
		{
			callback.onLinkOpened();
		}
	}
	
	void armAd()
	{
		adArmed = true;
	}
	
	void showAds()
	{
		// Either flag allows one pass; both are cleared at once, so a second call does nothing
		// until armAd runs again.
		if (adArmed || adTriggered)
		{
			adArmed = false;
			adTriggered = false;
			if (viewHolder.bottomAd.getTag(ResourceIds.entry_bottom_ad) != null
					&& (Boolean) viewHolder.bottomAd.getTag(ResourceIds.entry_bottom_ad))
			{
				AdHelper.showAd(context, 2, viewHolder.bottomAd);
				viewHolder.bottomAd.setVisibility(View.VISIBLE);
			}
			if (viewHolder.topAd.getTag(ResourceIds.entry_top_ad) != null
					&& (Boolean) viewHolder.topAd.getTag(ResourceIds.entry_top_ad))
			{
				// The top tag is reset to false so a later pass will not replay the slide-in; the
				// bottom tag is left as is.
				viewHolder.topAd.setTag(ResourceIds.entry_top_ad, false);
				viewHolder.topAd.startAnimation(topInAnim);
				AdHelper.showAd(context, 1, viewHolder.topAd);
				viewHolder.topAd.setVisibility(View.VISIBLE);
				viewHolder.topView.setVisibility(View.VISIBLE);
				if (entries != null && !entries.isEmpty() && ((AdInfo) entries.get(0)).duration != null
						&& !((AdInfo) entries.get(0)).duration.equals(""))
				{
					// Duration is whole seconds: "5" posts HideTopAdTask after 5000 ms, "0"
					// becomes 3000 ms, a negative value posts nothing and leaves topView visible,
					// and a non-numeric string makes Integer.valueOf throw.
					long seconds = Integer.valueOf(((AdInfo) entries.get(0)).duration).intValue();
					// 0 means the default of 3 seconds
					if (seconds == 0L)
					{
						seconds = 3L;
					}
					if (seconds > 0L)
					{
						handler.postDelayed(new HideTopAdTask(this), seconds * 1000L);
						viewHolder.topView.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	@Override
	public View getView(int positon, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			viewHolder = new EntryViewHolder();
			convertView = inflater.inflate(LayoutRes.entry_item, null);
			viewHolder.webView = (WebView) convertView.findViewById(ResourceIds.entry_content);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.entry_progressbar);
			viewHolder.pdfContainer = (LinearLayout) convertView.findViewById(ResourceIds.pdf_container);
			viewHolder.topView = convertView.findViewById(ResourceIds.top_view);
			viewHolder.topAd  = (ImageView) convertView.findViewById(ResourceIds.top_ad);
			viewHolder.bottomAd  = (ImageView) convertView.findViewById(ResourceIds.bottom_ad);
			viewHolder.itemContainer = convertView.findViewById(ResourceIds.entry_item_container);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (EntryViewHolder) convertView.getTag();
		}
		
		// Both ad slots start hidden with tag false, so showAds shows nothing for this row until
		// the tags are set true.
		viewHolder.bottomAd.setTag(ResourceIds.entry_bottom_ad,false);
		viewHolder.bottomAd.setVisibility(View.GONE);
		viewHolder.topAd.setTag(ResourceIds.entry_top_ad,false);
		viewHolder.topAd.setVisibility(View.GONE);
		
		viewHolder.topView.setVisibility(View.GONE);
		// Clearing both flags drops any arm request made for the previously bound content.
		adArmed = false;
		adTriggered = false;
		
		webSettings = viewHolder.webView.getSettings();
		// Online and cached uses LOAD_DEFAULT; online but not cached bypasses the cache with
		// LOAD_NO_CACHE; offline reads the cache first.
		if (NetworkUtils.isNetworkAvailable(context))
		{
			if (CacheUtil.isCached(context, entryData.id))
			{
				webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			}
			else
			{
				webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
		}
		else
		{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		webSettings.setJavaScriptEnabled(true);
		JavaScriptInterface jsInterface = new JavaScriptInterface(this);
		// Page script reaches startVideo through the name JSInterface.
		viewHolder.webView.addJavascriptInterface(jsInterface, "JSInterface");
		
		// Network images are blocked while the page loads, and callback receives false as the load
		// state.
		webSettings.setBlockNetworkImage(true);
		callback.onLoadStateChanged(false);
		viewHolder.pdfContainer.removeAllViews();
		viewHolder.pdfContainer.setVisibility(View.GONE);
		viewHolder.webView.setVisibility(View.VISIBLE);
		pageLoader.load(viewHolder.webView, url, entryData.content, NightModeHelper.getNightStyle(), category, new PageLoadCallback(this));
		
		if (NightModeHelper.isNightMode())
		{
			viewHolder.webView.setBackgroundColor(context.getResources().getColor(ColorRes.entry_nightstyle_bg));
			viewHolder.itemContainer.setBackgroundResource(ColorRes.entry_nightstyle_bg);
		}
		else
		{
			viewHolder.webView.setBackgroundColor(context.getResources().getColor(ColorRes.entry_default_bg));
			viewHolder.itemContainer.setBackgroundResource(ColorRes.entry_default_bg);
		}
		
		loaded = true;
		viewHolder.webView.setClickable(true);
		// A new GestureDetector is made on each bind so it targets the current WebView.
		gestureDetector  = new GestureDetector(new EntryGestureListener(this, context, viewHolder.webView));
		viewHolder.webView.setOnTouchListener(touchListener);
		viewHolder.webView.setVisibility(View.VISIBLE);
		viewHolder.webView.setWebViewClient(new EntryWebViewClient(this));
		// Both threads start on every getView call.
		new AdFetchThread(this).start();
		new CacheWarmThread(this).start();
		return convertView;
	}

	@Override
	public int getCount()
	{
		// The list always holds exactly one row, the article.
		return 1;
	}

	@Override
	public Object getItem(int position)
	{
		// No backing item; getItem yields null for any position.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
