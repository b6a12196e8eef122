/*
 * Shows one page in a WebView. onCreate reads the url extra, sets up the title bar and WebView
 * settings, clears form data and history, loads the page and then attaches an InnerWebViewClient.
 * When the launching intent's type extra equals "ad" (ignoring case), the udid extra is kept.
 * onStart and onStop then use it to time how long the activity stays started and report the
 * elapsed milliseconds under the AD_Duration key.
 */
package phone.com.mediapad.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.act.CommonAct;
import phone.com.mediapad.merge.TitleBar;

public class InnerWebViewActivity extends CommonAct{

	WebView webView;
	String url;
	View loadingView;
	private TitleBar titleBar;

	String udid;
	/**
	 * Set only in onStart when udid is non-empty; onStop subtracts it from the current time.
	 */
	private long startTime = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.inner_webview);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		
		// For any other type, or a missing one, udid stays null, which turns off the timing and
		// reporting in onStart and onStop.
		if(intent.getStringExtra("type") != null &&
				intent.getStringExtra("type").equalsIgnoreCase("ad")){
			udid = intent.getStringExtra("udid");
		}

		webView = (WebView)findViewById(ResourceIds.webview);

		titleBar = (TitleBar)findViewById(ResourceIds.title_bar);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new InnerWebViewFinisher(InnerWebViewActivity.this));
		disableSwipe();

		headerView = findViewById(ResourceIds.titlebar_shadow);
		applyHeaderHeight();

		loadingView = findViewById(ResourceIds.loading);

		WebSettings webSettings = webView.getSettings();

		// LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Enable built-in zoom support
		webSettings.setBuiltInZoomControls(true);
		//Enable File Access
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAppCacheEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// A fixed user-agent string replaces the WebView default for every request this view
		// makes.
		webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-tw) AppleWebKit/533.16 (KHTML, like Gecko) " +
				"Version/5.0 Safari/533.16");
		webSettings.setUseWideViewPort(true);        
		webSettings.setLoadWithOverviewMode(true);

		// Clearing before the first loadUrl means the back list begins with the requested url.
		webView.clearFormData();
		webView.clearHistory();
		webView.loadUrl(url);

		webView.setWebViewClient(new InnerWebViewClient(InnerWebViewActivity.this));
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
		// startTime is reset on every start, so after a stop and restart only the latest started
		// period is measured.
		if(udid != null && !udid.equals("")){
			com.b.a.f.a(this, "AD_Duration", udid);
			startTime = System.currentTimeMillis();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		if(udid != null && !udid.equals("")){ 
			com.b.a.f.a("AD_Duration", udid);
			
			com.google.analytics.tracking.android.p.a().a((Context) InnerWebViewActivity.this);
			// The elapsed time is in milliseconds since the matching onStart. For example, a start
			// at 10000 and a stop at 25500 report 15500, labelled with the udid.
			com.google.analytics.tracking.android.p.b().a("AD_Duration", (System.currentTimeMillis()-startTime) , "广告内容展示间隔", udid);
		}
		super.onStop();
	}

}
