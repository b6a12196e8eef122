/*
 * Shows a list of Weibo users for the stored account: its followers when the "data_type" extra is
 * 0 or missing, and the accounts it follows for any other value. onCreate sets the title to match,
 * hooks refresh and scroll listener objects onto the list, then calls reload. reload resets paging
 * and calls loadUsers, which gets the token and API client on first use and sends one page request
 * at a time to requestListener. The listener objects all receive this activity, so the
 * package-visible fields (cursor, noMore, requesting, listView, adapter, loadingView) are shared
 * with them.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.adapter.UserGridAdapter;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.view.WeiboPullToRefreshListView;

public class FansFollowsActivity extends Activity {
	private Oauth2AccessToken accessToken;
	private TitleBar titleBar;
	WeiboPullToRefreshListView listView;
	UserGridAdapter adapter;
	FriendshipsAPI friendshipsApi;
	Handler handler = new Handler();
	WeiboHelper shareManager;
	boolean requesting = false;
	/**
	 * 0 selects followers; any other value selects followed accounts.
	 */
	private int dataType;//0 fans
	int cursor = 0;
	View loadingView;
	boolean noMore = false;

	RequestListener requestListener = new FollowsListener(this);
	
	final void loadUsers() {
		// Once noMore is set, no further pages are requested until reload clears it.
		if (noMore) return;
		// The token is only fetched while MainActivity.instance exists; with no token the method
		// does nothing, and the next call tries again.
		if (accessToken == null && MainActivity.instance != null) {
			shareManager = MainActivity.instance.getShareManager();
			if (shareManager != null) {
				accessToken = WeiboHelper.getStoredToken();
			}
		}
	
		if (accessToken != null) {
			if (friendshipsApi == null) {
				// Built once and reused for every later page.
				friendshipsApi = new FriendshipsAPI(this, shareManager.getAppKey(), accessToken);
			}
			
			// loadUsers never clears requesting itself, so another request can only start after it
			// is reset outside this method.
			if (!requesting) {
				requesting = true;
				if (dataType == 0) {
					// Asks for pages of 100 users, starting at the current cursor.
					friendshipsApi.followers(WeiboHelper.getUsername(), 100, cursor, false, requestListener);
				} else {
					friendshipsApi.friends(WeiboHelper.getUsername(), 100, cursor, false, requestListener);
				}
			}
		}
	}
	
	final void reload() {
		// Goes back to the first page, so the next loadUsers starts from cursor 0.
		cursor = 0;
		noMore = false;
		// loadingView must already be set; onCreate assigns it just before calling reload.
		loadingView.setVisibility(View.VISIBLE);
		loadUsers();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.fans_follows_act);
		dataType = getIntent().getIntExtra("data_type", 0);
		titleBar = (TitleBar) findViewById(ResourceIds.title);
		titleBar.applyLayout();
		
		if (dataType == 0) {
			titleBar.setTitleRes(StringRes.setting_item_info_fans_text);
		} else {
			titleBar.setTitleRes(StringRes.setting_item_info_follow_text);
		}
		titleBar.setTitleBarListener(new FansCloseListener(this));
		
		///listView init
		listView = (WeiboPullToRefreshListView) findViewById(ResourceIds.listView);
		listView.initHeaderView();
		
		 //set refresh listener
        listView.setOnRefreshListener(new FansRefreshListener(this));
        
        ///set scroll listener
        NetworkRefreshListener scrollListener = new NetworkRefreshListener(this);
        listView.setOnScrollListener(scrollListener);
        
        loadingView = findViewById(ResourceIds.loading);
        
        // Called last, after loadingView and the list listeners exist.
        reload();
	}
}
