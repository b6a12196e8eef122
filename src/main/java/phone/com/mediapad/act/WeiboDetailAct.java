/*
 * Shows one Weibo status, with an optional repost, in a list built by WeiboDetailAdapter, with
 * back, read and share buttons. onCreate reads the status, repost, list type and flags from the
 * launching intent. It builds the adapter from the intent's status or, when isStatusEmpty is set,
 * from a hex-encoded copy kept in preferences, then asks WeiboUrlResolver to resolve the status.
 * onStart registers two receivers for download-percent broadcasts and, when a stored token exists,
 * fetches the status again through StatusesAPI. onStop unregisters both receivers, so these two
 * methods must stay paired.
 */
package phone.com.mediapad.act;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Status;
import com.stats.agent.Analytics;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import phone.com.mediapad.adapter.WeiboDetailAdapter;
import phone.com.mediapad.adapter.WeiboListAdapter;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.DetailExtraData;
import phone.com.mediapad.share.ShareActivity;
import phone.com.mediapad.share.ShareDialog;
import phone.com.mediapad.helper.AppUpdateHelper;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.ObjectHexCodec;
import phone.com.mediapad.weibo.WeiboUrlResolver;

public class WeiboDetailAct extends CommonAct implements View.OnClickListener{

    WeiboDetailAdapter adapter;
    ListView listView;
    ImageView backTextView;
    private ImageView shareTextView;
    private ImageView readTextView;
    private View actionContainer;
    /**
     * status is the status shown and repostStatus the optional reposted one, both read from intent
     * extras; status may be replaced by the copy restored from preferences.
     */
    Status status,repostStatus;
    private View container;
    Handler handler = new Handler();
    ListType listType = ListType.ALL;
    /**
     * Starts empty and is passed as the title argument of the share dialog.
     */
    String shareTitle = "";

    private TitleBar titleBar;
    /**
     * Created on the first onStart and reused afterwards; registered in onStart and unregistered
     * in onStop together with the inherited receiver.
     */
    private WeiboDetailDownloadReceiver receiver2;
    /**
     * Created on the first share click and reused for later clicks.
     */
    private ShareDialog shareDialog;
    /**
     * Built with the activity's handler; it also supplies the context and app key for the status
     * fetch in onStart.
     */
    public WeiboHelper shareSession;
    boolean fromHome = false;
    /**
     * Separate from the WeiboHelper held in shareSession; its SSO handler receives activity
     * results in onActivityResult.
     */
    private phone.com.mediapad.weibo.WeiboHelper authHelper;
    /**
     * Set from the isStatusEmpty extra; when true, the status is restored from preferences rather
     * than taken from the intent.
     */
    boolean statusEmpty = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the auth helper and its SSO handler both exist;
        // authHelper is assigned only at the end of onCreate.
        if (authHelper != null && authHelper.getSsoHandler() != null) {
            authHelper.getSsoHandler().authorizeCallBack(requestCode,
                    resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == readTextView) {
            // adapter stays null on the preferences path when no status could be restored, so this
            // check is needed.
            if (adapter != null) {
                adapter.loadUserInfo();
            }
        } else if (v == backTextView) {
            finish();
            overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
        } else if (v == shareTextView) {
            // Lazy creation means the dialog and its style are set up only once per activity.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this,StyleRes.weibo_share_dialog);
            }
            // A click while the dialog is already showing does nothing.
            if (!shareDialog.isShowing()) {
                String username = "";
                // Without a user, the shared name stays an empty string.
                if (status.user!=null)
                    username=status.user.name;
                String shareImage = "";
                // The share image is the first picture URL if there is one, otherwise the user's
                // large avatar, otherwise an empty string.
                if (status.pic_urls != null && !status.pic_urls.isEmpty())
                    shareImage = status.pic_urls.get(0);
                else if (status.user != null)
                    shareImage = status.user.avatar_large;
                shareDialog.showShareDialog(username,status.text,shareTitle,"",shareImage,status.idstr,ShareActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.weibo_detail);

        titleBar = (TitleBar) findViewById(ResourceIds.title);
        titleBar.applyLayout();
        headerView = findViewById(ResourceIds.titlebar_shadow);
        applyHeaderHeight();

        container = findViewById(ResourceIds.container);
        listView = (ListView)findViewById(ResourceIds.listView);
        actionContainer = findViewById(ResourceIds.action_container);
        readTextView = (ImageView) findViewById(ResourceIds.read_text);
        shareTextView = (ImageView) findViewById(ResourceIds.share_text);
        backTextView = (ImageView) findViewById(ResourceIds.back_text);

        // Scales every view under the container before the click listeners are attached.
        LayoutScaler.scaleViews(this, (ViewGroup)container);
        readTextView.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);

        // receiver is inherited from CommonAct; onStart registers it with the same filter as
        // receiver2.
        receiver = new WeiboDetailReceiver(this);

        Intent intent = getIntent();
        status = (Status) intent.getSerializableExtra(Status.class.getName());
        // The repost extra key is the Status class name repeated twice.
        repostStatus = (Status) intent.getSerializableExtra(String.valueOf(Status.class.getName()) + Status.class.getName());
        // The intent must carry list_type, because equals is called on it; any value other than
        // the three below leaves listType at ALL.
        String type = getIntent().getStringExtra("list_type");

        if (type.equals("save")) {
            listType = ListType.FAVORITES;
        } else if (type.equals("read")) {
            listType = ListType.READ;
        } else if (type.equals("netfriendrecommend")) {
            listType = ListType.NET_FRIEND_RECOMMEND;
        }
        fromHome = getIntent().getBooleanExtra("isFromHome", false);

        statusEmpty = getIntent().getBooleanExtra("isStatusEmpty",false);

        shareSession = new WeiboHelper(this, handler);
        // Normal path: the adapter gets the intent's status and repost, the stored token, the list
        // type and share info from the DetailExtraData extra.
        if (!statusEmpty) {
            adapter = new WeiboDetailAdapter(this, listView, handler, status, repostStatus, WeiboHelper.getStoredToken(), listType, fromHome);
            adapter.setShareInfo((DetailExtraData) getIntent().getSerializableExtra(DetailExtraData.class.getName()));
            listView.setAdapter(adapter);
        } else {
            // restore the status saved in the preferences
            Status storedStatus = (Status) ObjectHexCodec.fromHex(AppConfig.instancePrefs.getString("joinus_" + status.idstr, ""));
            // If nothing was restored or the id is empty, no adapter is set and the list stays
            // empty.
            if (storedStatus != null && !TextUtils.isEmpty(status.idstr)) {
                status = storedStatus;

                adapter = new WeiboDetailAdapter(this, listView, handler, status, repostStatus, WeiboHelper.getStoredToken(), listType, fromHome);
                adapter.setShareInfo((DetailExtraData) getIntent().getSerializableExtra(DetailExtraData.class.getName()));
                listView.setAdapter(adapter);
            }
        }

        setSwipeListener(new WeiboDetailRefreshCallback(this));

        // This runs after the adapter was built, so the adapter keeps the earlier list type even
        // when this switches listType to USER.
        if (WeiboListAdapter.isOwnStatus(status, listType)) {
            listType = ListType.USER;
        }

        // The read button starts hidden and the back button visible.
        readTextView.setVisibility(View.GONE);
        backTextView.setVisibility(View.VISIBLE);

        // AppUpdateHelper decides whether the entry-back tip is shown; if so, TipAct opens on top
        // with a fade animation.
        if (AppUpdateHelper.shouldShowEntryBackTip(this)) {
            Intent intent2 =new Intent(this,TipAct.class);
            intent2.putExtra("TipType","TipType_ENTRY_BACK");
            startActivity(intent2);
            overridePendingTransition(AnimRes.alpha_on, AnimRes.stand);
        }
        // Uses the status's numeric id and the stored token; WeiboDetailTokenSetter receives the
        // result.
        WeiboUrlResolver.resolveWeiboUrl(WeiboHelper.getStoredToken(), status.id, new WeiboDetailTokenSetter(this));
        authHelper = new phone.com.mediapad.weibo.WeiboHelper();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Invalidates the list's text views each time the activity restarts after being stopped.
        WeiboDisplaySettings.invalidateTextViews(listView, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onStart() {
        // The receiver is kept across stop and start and only registered again.
        if (receiver2 == null) {
            receiver2 = new WeiboDetailDownloadReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.download.percent");
        registerReceiver(receiver2, intentFilter);
        // Both receivers listen on one filter for the download-percent action.
        registerReceiver(receiver, intentFilter);
        // The fetch needs a share session, a status and a non-empty idstr. idstr is parsed as a
        // long, so it must be numeric; for example "4012345678" becomes 4012345678L.
        if (shareSession != null && status != null && !TextUtils.isEmpty(status.idstr)) {
            Oauth2AccessToken token = WeiboHelper.getStoredToken();
            // Without a stored token the fetch is skipped; WeiboDetailStatusListener handles the
            // response.
            if (token != null) {
                new StatusesAPI(shareSession.getContext(), shareSession.getAppKey(), token).show(Long.parseLong(status.idstr), new WeiboDetailStatusListener(this));
            }
        }
        super.onStart();
        Analytics.onPageStart(this, "Page_weibo_detail");
        Analytics.onEvent(this, "Click_show_weibo_detail");
    }

    @Override
    protected void onStop() {
        // Unregisters both receivers that onStart registered, keeping registration balanced across
        // start and stop.
        unregisterReceiver(receiver2);
        unregisterReceiver(receiver);
        Analytics.onPageEnd("Page_weibo_detail");
        super.onStop();
    }
}
