/*
 * Shows one web page, passed in as the "url" intent extra, in a WebView with a progress bar and
 * back and refresh buttons. onCreate wires the title bar and buttons, picks the cache mode from
 * network availability, and loads the page. It then sets a client that hides the progress bar when
 * loading ends or fails, and widens iframes once a page finishes. Back presses from the key, the
 * button and the title bar all go through verifyLeave, which steps back through the WebView
 * history before closing. onPause and onResume pass the lifecycle on to the WebView, through
 * reflection on older platform levels.
 */
package phone.com.mediapad.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.Logger;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.WebSettingsUtil;
import app.resource.AnimRes;
import app.resource.ResourceIds;
import app.resource.LayoutRes;
import app.resource.StringRes;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.merge.TitleBarListener;

public class EntryVedioAct extends CommonAct{
	
	WebSettings webSettings;
	WebView webView;
	private BitmapLoader helper;
	private int screenWidth;	
	DisplayMetrics metrics;
	private View backButton,refreshButton;
	ProgressBar progressBar;
	boolean loaded = true;
	String url = "";
	private TitleBar titleBar;
	private LinearLayout pdfContainer;
	
	/**
	 * Calls a public no-argument WebView method by name through reflection. Below API 11, onPause
	 * and onResume are not in the public SDK, so they are reached this way. Does nothing when
	 * webView is null. Any lookup or invocation failure is printed and swallowed, so the lifecycle
	 * callback that called it still completes.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				if (method != null) {
					method.invoke(webView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.entry_vedio);	
		disableSwipe();
		// 此处初始化
		helper=new BitmapLoader(); 
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		titleBar.setTitleBarListener(new TitleBarListener() {

			@Override
			public void onLeftClick() {
				verifyLeave();
			}

			@Override
			public void onRightClick() {
			}
		});
		webView = (WebView) findViewById(ResourceIds.entry_content);
		pdfContainer = (LinearLayout) findViewById(ResourceIds.pdf_container);
		
		backButton = findViewById(ResourceIds.entry_back);
		progressBar = (ProgressBar)findViewById(ResourceIds.progressbar);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyLeave();
			}
		});
		refreshButton = findViewById(ResourceIds.entry_refresh);
		refreshButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				webView.reload();
			}
		});
		url = this.getIntent().getStringExtra("url");
		
		webSettings = webView.getSettings();
		// Online, the normal cache rules apply. Offline, cached copies are used even when expired,
		// and the network is tried only for resources that are not cached.
		if(NetworkUtils.isNetworkAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		WebSettingsUtil.configure(this, webSettings);
				
		
		progressBar.setVisibility(View.VISIBLE);
		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		Logger.logDebug("url:"+url);
		// Only the WebView is shown: the PDF container is emptied and hidden before the page
		// loads.
		pdfContainer.removeAllViews();
		pdfContainer.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
		loaded = true;	
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true marks every link navigation inside the page as handled. The
				// WebView therefore stays on the loaded page instead of following links.
				return true;
			}
			
			@Override
            public void onPageFinished(WebView view, String url) {
                
                // After each page load, rewrites every iframe's inline style to full width and
                // automatic height, so embedded players fit the screen width.
                webView.loadUrl("javascript:(function() { "+
                		"var videos = document.getElementsByTagName('iframe');"+
                		"for(var i=0;i<videos.length;i++){"+
                		"videos[i].style.width = '100%';"+
                		"videos[i].style.height = 'auto';"+
                		"}})()"
                        );
                loaded = true;
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);

		    }
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On a load error only the progress bar is hidden; the page is left as the WebView
				// rendered it.
				progressBar.setVisibility(View.GONE);
			}
		});
		// getPackageInfo throws NameNotFoundException when the player package is not installed.
		// Only then is a dialog shown offering to open its app-store page; Cancel just closes the
		// dialog.
		try {
			getPackageManager().getPackageInfo( "com.adobe.flashplayer", PackageManager.GET_PERMISSIONS );
		} catch(NameNotFoundException e) {
			new AlertDialog.Builder(this)
							.setTitle("温馨提示")
							.setMessage("您的设备缺少Flash播放器,页面可能无法完整呈现,前往应用市场下载?")
							.setIcon( android.R.drawable.ic_dialog_info )
							.setPositiveButton( StringRes.ok,  new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int which) {
									Uri downloadUri = Uri.parse("market://details?id=com.adobe.flashplayer");
									Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
									startActivity(intent);
								}
							})
							.setNegativeButton( StringRes.cancel,  new DialogInterface.OnClickListener() {
								public void onClick( DialogInterface dialog, int which) {
								}
							}).show();
		}
	}
	
	
	
	@Override
	protected  void  onDestroy() {
		try {
			 // Loads another page before teardown, so the current page and any media it holds are
			 // replaced. A failure here is printed and ignored, so super.onDestroy still runs.
			 webView.loadUrl("http://www.baidu.com" );
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	@Override
	public  boolean  onKeyDown( int  keyCode, KeyEvent event) {
				boolean  result =  true ;
				// Only the first back event is handled here; repeats and all other keys go to the
				// default handling.
				if  (keyCode == KeyEvent.KEYCODE_BACK   && event.getRepeatCount() ==  0 ) {
					verifyLeave();
				} else  {
					result = super .onKeyDown( keyCode, event);
				}
				
				return  result;
	}
	/**
	 * Steps back through the WebView's own history while there is any. Only at the first page does
	 * it close the screen, with a slide animation.
	 */
	private void verifyLeave() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
			overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Below API 11 the timers are paused directly and onPause is called by name.
			// pauseTimers applies to all WebViews in the process, not just this one.
			if (Build.VERSION.SDK_INT < 11) {
				webView.pauseTimers();
				invokeWebViewMethod("onPause");
			} else {
				webView.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Mirrors onPause: on old platform levels the timers are resumed and onResume is
			// called by name; newer levels call onResume directly.
			if (Build.VERSION.SDK_INT < 11) {
				webView.resumeTimers();
				invokeWebViewMethod("onResume");
			} else {
				webView.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
}
