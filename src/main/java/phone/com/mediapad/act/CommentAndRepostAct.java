/*
 * Shows the comments or reposts of one status, or the comment timeline, chosen by the type extra
 * in the intent. onCreate builds the title bar, the list and the SDK API objects from the stored
 * token, then starts a background runnable. loadCacheAndRefresh reads a cached JSON response under
 * AppConfig.lock and binds it through bindAdapter. It then calls refresh, which resets paging and
 * calls loadData to request the first page. The requesting flag keeps requests from overlapping,
 * and view work is posted to the shared Handler. The static helpers let the separate listener and
 * task classes reach private state such as updateCount, bindAdapter and the requesting flag.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.PrefsObjectStore;
import com.belvilio.mmutils.dialog.WaitingDialog;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.CommentsAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Comment;
import com.sina.weibo.sdk.openapi.models.CommentList;
import com.sina.weibo.sdk.openapi.models.RepostList;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.adapter.CommentAdapter;
import phone.com.mediapad.adapter.CommentRepostAdapter;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.dialog.CommentAddDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.scroll.LoadMoreScrollListener;
import phone.com.mediapad.view.CommentRepostListView;

public class CommentAndRepostAct extends CommonAct {

    /**
     * Read in onCreate from the CommentAndRepostAct_Type extra, defaulting to 1; type 4 also
     * resolves a fixed status before anything is loaded.
     */
    public int type;// 1、4 评论 2 转发 3 评论时间线
    public Status status;
    public String emptyTip = "";

    /**
     * True while a page request is outstanding, so refresh and loadData return early; volatile so
     * a write made on one thread is seen on the others.
     */
    volatile boolean requesting = false;

    private long sinceId = 0;
    /**
     * Upper id bound for the next page request. It is 0 after refresh, meaning no bound; after
     * bindAdapter it is one less than the last item's id, so a last comment id of 1000 gives 999
     * and the next page starts below it.
     */
    long maxId = 0;
    /**
     * Page size passed both to the adapters and to every API request.
     */
    private int pageSize = 20;
    private int page = 1;

    /**
     * Cached response text read by loadCacheAndRefresh; empty or null means there was no cache and
     * only the network refresh runs.
     */
    String responseJson = "";

    /**
     * Raw list of Comment items for types 1, 3 and 4, replaced wholesale when a cached list is
     * parsed.
     */
    ArrayList comments = new ArrayList();

    /**
     * Raw list of Status items for type 2, replaced wholesale when a cached repost list is parsed.
     */
    ArrayList reposts = new ArrayList();

    TitleBar titleBar;
    CommentRepostListView listView;
    CommentRepostAdapter adapter;
    CommentAdapter listAdapter;
    View loadingView;
    ProgressDialog progressDialog;

    /**
     * @see com.sina.weibo.sdk.auth.Oauth2AccessToken
     */
    Oauth2AccessToken token;

    /**
     * @see CommentsAPI
     */
    CommentsAPI commentsApi;

    /**
     * @see StatusesAPI
     */
    StatusesAPI statusesApi;

    /**
     * 用户相关的API接口类
     */
    private UsersAPI usersApi;

    WeiboHelper shareHelper;

    /**
     * Database key for the cached response; it stays null when the token is missing or its session
     * is invalid.
     */
    String cacheKey;

    /**
     * WaitingDialog handed to each adapter that bindAdapter builds.
     */
    private WaitingDialog cacheHelper;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Created with the activity, so it posts to the looper of the thread that built it; view
     * updates from background work are routed through it.
     */
    Handler handler = new Handler();

    /**
     * Posts a CountTextUpdater so the count text changes on the handler's thread rather than on
     * the caller's.
     */
    private void updateCount(final int count) {
        handler.post(new CountTextUpdater(this, count));
    }

    /**
     * Static entry point for other classes, because updateCount is private.
     */
    static void postCountUpdate(CommentAndRepostAct act, int count) {
        act.updateCount(count);
    }

    int mode = 0;

    RequestListener commentCallback = new CommentRequestListener(this);

    /**
     * The listener passed with every request that loadData sends, whatever the type.
     */
    RequestListener repostCallback = new CommentPageLoadListener(this);

    /**
     * Static entry point so other classes can rebuild the adapter after new data arrives.
     */
    static void rebindAdapter(CommentAndRepostAct act, boolean noMore) {
        act.bindAdapter(noMore);
    }

    /**
     * Builds a fresh adapter for the current type from the comments or reposts list. It hides the
     * footer, records whether every item is already present (noMore) and posts a reload task. It
     * then sets maxId from the last item so the next page continues after it. Types 1, 2 and 4 use
     * CommentRepostAdapter; type 3 uses CommentAdapter, held in listAdapter.
     */
    private void bindAdapter(boolean noMore) {
        if (1 == type || 4 == type) {
            if (comments != null) {
                adapter = new CommentRepostAdapter(this, handler, pageSize, cacheHelper, listView, type, token);
                adapter.appendComments(comments);
                adapter.setFooterVisible(false);
                adapter.setNoMore(noMore);
                adapter.setListener(new CommentLoadingFlagProvider(this));
                handler.post(new ReloadCommentsTask(this));
                if (!comments.isEmpty()) {
                    // Model ids are strings, so they are parsed here; an id that is not numeric
                    // throws NumberFormatException.
                    maxId = Long.valueOf(((Comment) comments.get(comments.size() - 1)).id) - 1;
                }
            }
        } else if (2 == type) {
            if (reposts != null) {
                adapter = new CommentRepostAdapter(this, handler, pageSize, cacheHelper, listView, type, token);
                adapter.appendStatuses(reposts);
                adapter.setFooterVisible(false);
                adapter.setNoMore(noMore);
                adapter.setListener(new RepostLoadingFlagProvider(this));
                handler.post(new CommentReloadTask(this));
                if (!reposts.isEmpty()) {
                    maxId = Long.valueOf(((Status) reposts.get(reposts.size() - 1)).id) - 1;
                }
            }
        } else if (3 == type) {
            if (comments != null) {
                listAdapter = new CommentAdapter(this, handler, pageSize, cacheHelper, listView, token);
                listAdapter.addComments(comments);
                listAdapter.setFooterVisible(false);
                listAdapter.setNoMore(noMore);
                listAdapter.setLoadMoreChecker(new FlagProvider(this));
                handler.post(new ReloadRepostsTask(this));
                if (!comments.isEmpty()) {
                    maxId = Long.valueOf(((Comment) comments.get(comments.size() - 1)).id) - 1;
                }
            }
        }

        // Posted in every case, even when no adapter was built, so the progress display is always
        // dismissed.
        handler.post(new HideProgressTask(this));
    }

    /**
     * Clears the in-flight flag so the next refresh or loadData can send a request.
     */
    static void resetRequesting(CommentAndRepostAct act) {
        act.requesting = false;
    }

    /**
     * Returns at once with no token or with a request in flight; when offline it only posts an
     * error toast task. Otherwise it resets maxId to 0 and page to 1 so the newest page is
     * fetched. Calling the synchronized loadData while holding the same monitor is allowed because
     * Java monitors are reentrant.
     */
    final synchronized void refresh() {
        if (token == null || requesting) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(AppContext.context)) {
            handler.post(new CommentErrorToastTask(this));
            return;
        }
        maxId = 0;
        page = 1;
        handler.post(new CommentRefreshTask(this));
        loadData();
    }

    /**
     * Sets requesting before sending. Types 1, 2 and 4 need a status with a non-empty id; without
     * one the flag is cleared at once so later refreshes are not blocked. After a request is sent
     * the flag stays set until resetRequesting runs.
     */
    final synchronized void loadData() {
        if (requesting) {
            return;
        }
        requesting = true;
        handler.post(new CommentAdapterUpdateTask(this));

        // Types 1 and 4 fetch the status's comments, type 2 its reposts and type 3 the user's
        // comment timeline, which needs no status.
        switch (type) {
        case 1:
        case 4: {
            if (status != null && !TextUtils.isEmpty(status.id)) {
                commentsApi
                        .show(Long.parseLong(status.id), sinceId, maxId, pageSize, page, 0, repostCallback);
            } else {
                requesting = false;
            }
            break;
        }

        case 2: {
            // repost
            if (status != null && !TextUtils.isEmpty(status.id)) {
                statusesApi.repostTimeline(Long.parseLong(status.id), sinceId, maxId, pageSize, page, 0,
                        repostCallback);
            } else {
                requesting = false;
            }
            break;
        }

        case 3: {
            // comment
            commentsApi.timeline(sinceId, maxId, pageSize, page, false, repostCallback);
            break;
        }
        }
    }

    /**
     * Posts a RefreshAdaptersTask so the adapters are refreshed on the handler's thread.
     */
    static void postListUpdate(CommentAndRepostAct act) {
        act.handler.post(new RefreshAdaptersTask(act));
    }

    /**
     * Opens the comment editor only when the status has a non-empty id, giving it a
     * CommentRepostListener bound to both the activity and the dialog.
     */
    static void openCommentEditor(CommentAndRepostAct act) {
        if (!TextUtils.isEmpty(act.status.id)) {
            CommentAddDialog editor = new CommentAddDialog(act);
            editor.showWithStatus(new CommentRepostListener(act, editor), act.status, act.type);
        }
    }

    /**
     * 先显示本地缓存，再刷新
     */
    static void loadCacheAndRefresh(CommentAndRepostAct act) {
        if (1 == act.type || 4 == act.type) {
            if (act.status != null && !TextUtils.isEmpty(act.status.id)) {
                Oauth2AccessToken token = act.token;
                String id = act.status.id;
                act.cacheKey = token != null && token.isSessionValid()
                        ? "iHttpPre://" + token.getUid() + id + "comments" : null;
            }
        } else if (2 == act.type) {
            if (act.status != null && !TextUtils.isEmpty(act.status.id)) {
                Oauth2AccessToken token = act.token;
                String id = act.status.id;
                act.cacheKey = token != null && token.isSessionValid()
                        ? "iHttpPre://" + token.getUid() + id + "reposts" : null;
            }
        } else if (3 == act.type) {
            Oauth2AccessToken token = act.token;
            act.cacheKey = token != null && token.isSessionValid()
                    ? "iHttpPre://" + token.getUid() + "comments" : null;
        }

        // The database is opened and closed under AppConfig.lock so this background read does not
        // overlap other users of that lock.
        synchronized (AppConfig.lock) {
            JsonCacheDao db = new JsonCacheDao(AppContext.context);
            act.responseJson = db.getContent(act.cacheKey);
            db.closeDb();
        }

        // The format is detected from the leading JSON key, so only text starting with {"comments"
        // or {"reposts" is bound; anything else is ignored.
        if (!TextUtils.isEmpty(act.responseJson)) {
            if (act.responseJson.startsWith("{\"comments\"")) {
                CommentList list = CommentList.parse(act.responseJson);
                if (list != null && list.commentList != null) {
                    act.comments = list.commentList;
                    // noMore is true when the cache already holds every item the server counted;
                    // 20 cached comments with total_number 20 means no further pages, and so does
                    // an empty list with a total of 0.
                    act.bindAdapter(act.comments.size() == list.total_number);
                }
            } else if (act.responseJson.startsWith("{\"reposts\"")) {
                RepostList list = RepostList.parse(act.responseJson);
                if (list != null && list.repostsList != null) {
                    act.reposts = list.repostsList;
                    act.bindAdapter(act.reposts.size() == list.total_number);
                }
            }
        }

        // Runs whether or not a cache was found, so the cached view is always followed by a
        // network load.
        act.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutRes.comment_and_repost_act);

        // The show animation slides in from one own height above to rest; the hide animation
        // slides from rest to one height above. Each lasts 100 ms.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(100);

        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        hideAnimation.setDuration(100);

        type = getIntent().getIntExtra("CommentAndRepostAct_Type", 1);

        // For types 1 and 2 the intent must carry a status, because its count is read below
        // without a null check.
        status = (Status) getIntent().getSerializableExtra("CommentAndRepostAct_Bean");

        cacheHelper = new WaitingDialog(this);

        progressDialog = new ProgressDialog(this);

        titleBar = (TitleBar) this.findViewById(ResourceIds.title);
        titleBar.applyLayout();
        titleBar.setBackgroundBlack();
        // The add-comment action appears for types 1, 2 and 4 but not for the type 3 timeline.
        if (1 == type || 4 == type || 2 == type) {
            titleBar.setRightActionImage(DrawableIds.comment_add);
            titleBar.setRightActionSize(LayoutScaler.scale(62), LayoutScaler.scale(45));
        }
        titleBar.setLeftAsBack();
        titleBar.setTitleBarListener(new ActivityCallback(this));

        if (1 == type) {
            updateCount(status.comments_count);
        } else if (2 == type) {
            updateCount(status.reposts_count);
        }

        // A click on the title opens the detail view only when the intent asks for it.
        boolean clickToDetail = getIntent().getBooleanExtra("CommentAndRepostAct_ClickTitleGotoDetail", false);
        if (clickToDetail) {
            titleBar.getTitleView().setOnClickListener(new OpenDetailClickListener(this));
        }

        loadingView = this.findViewById(ResourceIds.loading);

        listView = (CommentRepostListView) this.findViewById(ResourceIds.listView);
        int statusType = type;
        listView.setHeaderOffset(Dimens.headerOffset);
        // The list is placed below the top_location view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, ResourceIds.top_location);
        listView.initHeaderView();
        listView.setRefreshListener(new CommentClickListener(this));

        LoadMoreScrollListener lms = new NetworkCheckCallback(this);
        lms.setCallback(new ProgressCallback(this));
        listView.setOnScrollListener(lms);

        // The API objects exist only when MainActivity.instance, its share manager and a stored
        // token are all present; otherwise token stays null, refresh returns at once and nothing
        // loads.
        if (MainActivity.instance != null) {
            shareHelper = MainActivity.instance.getShareManager();
            if (shareHelper != null) {
                token = WeiboHelper.getStoredToken();
                if (token != null) {
                    commentsApi = new CommentsAPI(shareHelper.getContext(), shareHelper.getAppKey(), token);
                    statusesApi = new StatusesAPI(shareHelper.getContext(), shareHelper.getAppKey(), token);

                    usersApi = new UsersAPI(shareHelper.getContext(), shareHelper.getAppKey(), token);
                    // Type 4 looks up a fixed status in PrefsObjectStore by a key made from the
                    // Status class name and a fixed id. If nothing is stored, it fetches that
                    // status with CommentStatusListener; otherwise it adopts the stored one and
                    // starts CommentRepostLoader on its own thread. Other types start
                    // CommentRepostReloader on its own thread.
                    if (4 == type) {
                        Object obj = PrefsObjectStore.loadObject(Status.class.getName() + "_3823561842567854");
                        if (obj == null) {
                            if (shareHelper != null) {
                                Oauth2AccessToken token = WeiboHelper.getStoredToken();
                                if (token != null) {
                                    StatusesAPI api = new StatusesAPI(shareHelper.getContext(), shareHelper
                                            .getAppKey(), token);
                                    api.show(3823561842567854L, new CommentStatusListener(this));
                                }
                            }
                        } else {
                            status = (Status) obj;
                            new Thread(new CommentRepostLoader(this)).start();
                        }
                    } else {
                        new Thread(new CommentRepostReloader(this)).start();
                    }
                }
            }
        }

        // Built here, registered in onStart and unregistered in onStop, so it only receives
        // broadcasts while the activity is started.
        receiver = new ActionReceiver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);

            consumed = false;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WeiboDisplaySettings.invalidateTextViews(listView, true);
    }

    @Override
    protected void onStart() {
        // Registered for the action.download.percent broadcast; the matching unregister is in
        // onStop.
        registerReceiver(receiver, new IntentFilter("action.download.percent"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }
}
