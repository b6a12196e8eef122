/*
 * Shows a web page from the url extra in a WebView. When showUserWeibo is set, it skips the URL
 * and instead titles the page with the user name and requests that user's profile through
 * UsersAPI. onCreate configures the WebView: cache mode by network availability, zoom, JavaScript,
 * DOM storage and wide viewport. It also wires the back and refresh buttons and
 * EntryWebViewClient. The back key steps through the page history before finishing, and the
 * lifecycle methods pause, resume and finally destroy the WebView. A download-percent receiver is
 * registered only while the activity is started.
 */
package phone.com.mediapad.act;

import android.os.Build;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.lang.reflect.Method;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.merge.TitleBar;

public class EntryHrefAct extends CommonAct {

    private TitleBar titleBar;

    ProgressBar progressBar;

    /**
     * PDF 容器
     */
    private LinearLayout pdfContainer;

    /**
     * WebView
     */
    WebView webView;

    boolean loadingEnabled = true;

    /**
     * WebView配置
     */
    private WebSettings webSettings;

    /**
     * 返回按钮
     */
    View backButton;

    /**
     * 刷新按钮
     */
    private View refreshButton;

    /**
     * Taken from the url extra in onCreate and loaded only when the user-profile mode is off.
     */
    String url = "";

    /**
     * 设备屏幕宽度
     */
    private int screenWidth;

    /**
     * Filled from the default display in onCreate; screenWidth holds its widthPixels.
     */
    DisplayMetrics metrics;

    /**
     * 控制显示用户微博
     */
    private boolean showUserWeibo = false;

    /**
     * 用户昵称
     */
    private String userName = "";

    /**
     * Oauth2AccessToken
     */
    private Oauth2AccessToken token;

    /**
     * 用户 API 接口
     */
    private UsersAPI usersApi;

    private BitmapLoader helper;

    /**
     * 调用 WebView 接口函数
     *
     * @param methodName 方法名称
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.entry_href);

        // Turns off CommonAct's swipe gestures, so horizontal drags on the page neither close this
        // screen nor call openDiscuss.
        disableSwipe();

        helper = new BitmapLoader();

        metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        titleBar = (TitleBar) this.findViewById(ResourceIds.title);
        titleBar.applyLayout();
        titleBar.setBackgroundBlack();
        titleBar.setTitleBarListener(new EntryHrefCloseListener(this));
        webView = (WebView) this.findViewById(ResourceIds.entry_content);
        pdfContainer = (LinearLayout) this.findViewById(ResourceIds.pdf_container);
        backButton = this.findViewById(ResourceIds.entry_back);
        progressBar = (ProgressBar) this.findViewById(ResourceIds.progressbar);
        backButton.setOnClickListener(new BackClickListener(this));

        refreshButton = this.findViewById(ResourceIds.entry_refresh);
        refreshButton.setOnClickListener(new ReloadClickListener(this));

        /**
         * 初始化参数传入
         */

        // 控制显示用户微博页
        showUserWeibo = getIntent().getBooleanExtra("showUserWeibo", false);
        // 用户昵称
        userName = getIntent().getStringExtra("userName");
        // 网页
        url = getIntent().getStringExtra("url");
        // Webview 标题
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        webSettings = webView.getSettings();
        // Online, the normal cache rules apply; offline, cached copies are used even when expired
        // and the network is tried only if there is no copy.
        if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setSupportZoom(true);// 支持网页缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setJavaScriptEnabled(true); // 支持JavaScript功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Together these lay the page out at its own viewport width and zoom out until it fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient());
        progressBar.setVisibility(View.VISIBLE);

        webView.requestFocus();

        // 滚动条风格
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        pdfContainer.removeAllViews();
        pdfContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        if (!showUserWeibo) {
            webView.loadUrl(url);
        }
        loadingEnabled = true;
        webView.setWebViewClient(new EntryWebViewClient(this));

        // In profile mode the title becomes the user name when one is given. The profile request
        // is sent only when MainActivity.instance, its share manager and a stored token all exist.
        if (showUserWeibo) {
            if (!TextUtils.isEmpty(userName)) {
                titleBar.setTitle(userName);
            }
            if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
                WeiboHelper shareManager = MainActivity.instance.getShareManager();
                token = MainActivity.instance.getShareManager().getStoredToken();
                if (token != null) {
                    usersApi = new UsersAPI(shareManager.getContext(), shareManager.getAppKey(), token);
                    // userCallback is declared below but is a field initializer, so it is already
                    // set when the activity is constructed, before onCreate runs.
                    usersApi.show(userName, userCallback);
                }
            }
        }

        // Built here, registered in onStart and unregistered in onStop, so it only listens while
        // the activity is started.
        receiver = new EntryHrefReceiver(this);
    }

    /**
     * 根据用户昵称获取用户信息
     */
    private RequestListener userCallback = new UserInfoListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();

            } else {
                finish();
                overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
            }

            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Below Honeycomb it calls pauseTimers, which pauses the timers of every WebView in
            // the process, then calls onPause by reflection. Later versions call the public
            // onPause directly. Any exception is printed so the pause still completes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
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
            // Mirrors onPause: below Honeycomb it resumes the global timers and calls onResume by
            // reflection, otherwise it calls the public method.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                webView.resumeTimers();
                invokeWebViewMethod("onResume");
            } else {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WeiboDisplaySettings.invalidateTextViews(backButton, true);
    }

    @Override
    protected void onStart() {
        // Registered for the action.download.percent broadcast before super.onStart; the matching
        // unregister is in onStop.
        registerReceiver(receiver, new IntentFilter("action.download.percent"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // Loading is stopped and the WebView is destroyed before teardown. Any exception is
            // printed and swallowed so super.onDestroy still runs.
            webView.stopLoading();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
