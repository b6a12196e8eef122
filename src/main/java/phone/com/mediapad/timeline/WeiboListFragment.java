/*
 * Shows one scrolling Weibo list whose source (home timeline, a user, a group, mutual follows,
 * favorites, read records, a topic, a catalog, the hot list or friend recommendations) is picked
 * by listType, with recommendMode and compact changing some behaviour. initTitleBar sets up the
 * title bar and finds the views, onInitData resets the paging state and builds the API clients and
 * a per-type cache key from the stored token (or shows the login panel), and onInitListener starts
 * a background load. loadPage sends one request per call, guarded by the loading flag. Static
 * helpers that take the fragment as a parameter filter out read statuses, rebuild the adapter and
 * advance the paging cursor (maxId or pageNum). Lifecycle methods register and unregister the
 * broadcast and connectivity receivers in matching pairs.
 */
package phone.com.mediapad.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.legacy.FavoritesAPI;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.sina.weibo.sdk.openapi.legacy.GroupAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import org.json.JSONObject;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.NetworkUtils;
import com.belvilio.mmutils.dialog.WaitingDialog;
import com.belvilio.mmutils.share.WeiboHelper;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.adapter.UserGridAdapter;
import phone.com.mediapad.adapter.WeiboGroupAdapter;
import phone.com.mediapad.adapter.WeiboListAdapter;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.dialog.ChooseGroupDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.LoadCallback;
import phone.com.mediapad.helper.LoginManager;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.ExamListLoader;
import phone.com.mediapad.weibo.HotListLoader;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.NoExamListLoader;
import phone.com.mediapad.weibo.ShareLoader;
import phone.com.mediapad.weibo.SocialRequester;
import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.weibo.WeiboReadRecords;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.CachedStatus;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.receiver.ConnectivityReceiver;
import phone.com.mediapad.scroll.LoadMoreScrollListener;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.WeiboPullToRefreshListView;

/**
 * 微博列表，按类型显示首页/个人/分组/收藏/已读/话题/目录/采风榜等
 */
@SuppressLint("InflateParams")
public final class WeiboListFragment extends BaseFragment implements View.OnClickListener {
    /** 缓存键 */
    String cacheKey;
    String pageUrl = "";
    /** 页面主要数据对象 */
    ArrayList data = new ArrayList();

    /**
     * The three API clients are created in onInitData only when a stored token exists, so they
     * stay null while the user is logged out.
     */
    private StatusesAPI statusesApi;
    com.sina.weibo.sdk.openapi.legacy.StatusesAPI legacyStatusesApi;
    FavoritesAPI favoritesApi;

    /** 是否正在加载标记 */
    boolean loading = false;
    /** 类型 */
    public ListType listType = ListType.ALL;
    /** 标题 */
    public String title2 = "";
    /** 目录id */
    public String catalogId = "-1";
    /** 目标用户昵称、话题或分组id */
    public String targetId = "";
    /** 是否是紧凑模式 */
    public boolean compact = false;

    /**
     * Null means no stored token was found; onInitListener and refresh do nothing while it is
     * null.
     */
    Oauth2AccessToken accessToken;

    WeiboPullToRefreshListView listView;
    RelativeLayout userListContainer;
    WeiboPullToRefreshListView userListView;
    RelativeLayout groupListContainer;
    WeiboPullToRefreshListView groupListView;
    private View listContainer;
    private RelativeLayout loginContainer;
    View loginButton;
    WeiboListAdapter adapter;

    /**
     * Holds CachedStatus entries; in recommend mode loadPage cuts pages of ids out of it, and
     * applyStatuses compares its last id to decide when there are no more pages.
     */
    ArrayList cachedStatuses;
    ArrayList pendingStatuses;
    WeiboGroupAdapter statusAdapter;
    UserGridAdapter mainAdapter;
    ChooseGroupDialog statusDatabase;
    private ConnectivityReceiver connectivityReceiver;
    ProgressBar userLoading;
    GroupAPI groupApi;
    FriendshipsAPI friendshipsApi;

    /**
     * Created in onCreateView and passed to the full adapter built in applyStatuses.
     */
    WaitingDialog imageLoader;
    /** 后台加载线程所在的线程组 */
    ThreadGroup threadGroup;
    /**
     * Created lazily on the first onStart, then registered on each onStart and unregistered on
     * each onStop.
     */
    private DownloadProgressReceiver downloadReceiver;

    /**
     * Taken from MainActivity.instance in onInitData; stays null when no main activity instance
     * exists.
     */
    WeiboHelper shareSession;
    View loadingView;
    /**
     * Set only to 0 in this class, so the timeline requests always pass 0 for it.
     */
    private long sinceId = 0;
    /**
     * Cursor for the next, older page: 0 asks for the first page; applyStatuses sets it from the
     * id of the last status loaded.
     */
    long maxId = 0;
    int pageSize = 10;
    /**
     * 1-based page index for the types that page by number; applyStatuses increments it after each
     * page.
     */
    int pageNum = 1;
    boolean hasMore = false;
    boolean hasError = false;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; the background
     * loaders post their view changes through it.
     */
    Handler handler = new Handler();
    WeiboReadRecords timelineApi;

    private LoginManager pushCounter;
    private SocialRequester unreadStore;

    private CataItem catalogInfo;
    /** 是否是过滤模式 */
    boolean filterEnabled = false;
    /** 是否是推荐模式 */
    public boolean recommendMode = false;
    public boolean isRefreshing = false;

    /**
     * Registered in onCreateView for the "net_friend_recommend_success_refresh_action" broadcast
     * and unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshReceiver = new ReloadReceiver(this);

    ImageView blurBackground;
    /**
     * Reset to 0 each time the adapter is replaced by an empty one.
     */
    int scrollPosition = 0;
    public TitleBar titleBar;
    /**
     * Saved in onStop and compared in onStart, so the rows are redrawn only when the list
     * background setting changed while stopped.
     */
    private int lastThemeMode;

    /**
     * One listener instance is shared by every timeline, favorites and mention request sent from
     * loadPage.
     */
    private RequestListener statusListener = new ActionErrorListener(this);
    RequestListener friendshipListener = new FollowStatusListener(this);
    LoadCallback pageCallback = new RefreshCallback(this);

    @Override
    protected final void initTitleBar() {
        super.initTitleBar();

        titleBar = (TitleBar) rootView.findViewById(ResourceIds.title);
        titleBar.applyLayout();
        // Each list type gets its own title, left button style and optional right or sub image;
        // the steps after the switch then apply to all types.
        switch (listType) {
            case ALL: // 首页
                titleBar.setVisibility(View.GONE);
                break;
            case HOT: // 采风榜
                titleBar.setTitle(AppContext.context.getString(StringRes.setting_item_hot_weibo));
                titleBar.setLeftAsDown();
                titleBar.setBackgroundBlack();
                break;
            case CATA: // 目录
                // The catalog name is used only if setCatalogInfo was called before the title bar
                // is built and the name is not empty; otherwise the title is left unset.
                if (catalogInfo != null) {
                    if (!TextUtils.isEmpty(catalogInfo.getName())) {
                        title2 = catalogInfo.getName(); // 标题
                        titleBar.setTitle(title2);
                    }
                }
                titleBar.setLeftAsDown();
                titleBar.setBackgroundBlack();
                titleBar.setRightActionImage(DrawableIds.weibo_group_user_show);
                titleBar.setRightActionSize(LayoutScaler.scale(40), LayoutScaler.scale(40));
                break;
            case FRIENDGROUP: // 相互关注
                titleBar.setTitle(AppContext.context.getString(StringRes.friendgroup));
                titleBar.setLeftAsDown();
                titleBar.setBackgroundBlack();
                titleBar.setSubImage(DrawableIds.title_group_list_arrow_down);
                titleBar.setSubImageSize(LayoutScaler.scale(58), LayoutScaler.scale(52));
                ImageView subImage = titleBar.getSubImage();
                subImage.setPadding(LayoutScaler.scale(20), LayoutScaler.scale(20), LayoutScaler.scale(20),
                        LayoutScaler.scale(20));
                // Only the mutual-follow, group and own-user lists make the title clickable, each
                // with its own listener class.
                titleBar.setOnTitleClickListener(new GroupArrowToggleListener(this));
                break;
            case GROUP: // 单个分组
                if (!TextUtils.isEmpty(title2)) {
                    titleBar.setTitle(title2);
                }
                titleBar.setLeftAsDown();
                titleBar.setBackgroundBlack();
                titleBar.setRightActionImage(DrawableIds.weibo_group_user_show);
                titleBar.setRightActionSize(LayoutScaler.scale(40), LayoutScaler.scale(40));
                titleBar.setSubImage(DrawableIds.title_group_list_arrow_down);
                titleBar.setSubImageSize(LayoutScaler.scale(58), LayoutScaler.scale(52));
                subImage = titleBar.getSubImage();
                subImage.setPadding(LayoutScaler.scale(20), LayoutScaler.scale(20), LayoutScaler.scale(20),
                        LayoutScaler.scale(20));
                titleBar.setOnTitleClickListener(new GroupArrowDownListener(this));
                break;
            case USER: // 专门显示自己的微博
                com.b.a.f.a(hostActivity, "Click_show_my_weibo_list");
                if (!TextUtils.isEmpty(title2)) {
                    titleBar.setTitle(title2);
                }
                titleBar.setLeftAsDown();
                titleBar.setBackgroundBlack();
                titleBar.setSubImage(DrawableIds.title_group_list_arrow_down);
                titleBar.setSubImageSize(LayoutScaler.scale(58), LayoutScaler.scale(52));
                subImage = titleBar.getSubImage();
                subImage.setPadding(LayoutScaler.scale(20), LayoutScaler.scale(20), LayoutScaler.scale(20),
                        LayoutScaler.scale(20));
                titleBar.setOnTitleClickListener(new GroupArrowUpListener(this));
                break;
            // No break: after the event call, OTHER_USER falls through and is set up exactly like
            // TOPIC.
            case OTHER_USER: // 显示其它用户的个人微博
                com.b.a.f.a(hostActivity, "Click_userpic_show_user_weibo_list");
            case TOPIC: // 微话题
                if (!TextUtils.isEmpty(title2)) {
                    titleBar.setTitle(title2);
                }
                titleBar.setLeftAsBack();
                titleBar.setBackgroundBlack();
                break;
            case FAVORITES: // 收藏列表
                titleBar.setTitle(AppContext.context.getString(StringRes.setting_item_save));
                titleBar.setLeftAsBack();
                titleBar.setBackgroundBlack();
                break;
            case READ: // 已读列表
                titleBar.setTitle(AppContext.context.getString(StringRes.setting_item_read));
                titleBar.setLeftAsBack();
                titleBar.setBackgroundBlack();
                break;
            case NET_FRIEND_RECOMMEND:	//网友推荐
            	if (!TextUtils.isEmpty(title2)) {
                    titleBar.setTitle(title2);
                }
                titleBar.setLeftAsBack();
                titleBar.setBackgroundBlack();
                break;
            default:
                break;
        }
        // Runs after the switch, so compact mode always ends with a back-style left button,
        // whatever the type set.
        if (compact) {
            titleBar.setLeftAsBack();
        }
        // Titles longer than 12 characters are cut to the first 12 plus "..."; for example a
        // 15-character title becomes 12 characters followed by "...". A title set later by the
        // recommend block below is not shortened.
        if (titleBar.getTitleView().getText() != null) {
            if (titleBar.getTitleView().getText().length() > 12) {
                CharSequence shortStr = titleBar.getTitleView().getText().toString().substring(0, 12) + "...";
                titleBar.getTitleView().setText(shortStr);
            }
        }
        // Recommend mode overrides the title and the left button chosen by the switch, for any
        // list type.
        if (recommendMode) {
            if (!TextUtils.isEmpty(title2)) {
                titleBar.setTitle(title2);
            }
            titleBar.setLeftAsDown();
            titleBar.setBackgroundBlack();
        }
        titleBar.setTitleBarListener(new ProfileActions(this));
        listContainer = rootView.findViewById(ResourceIds.weibo_list_container);
        listView = (WeiboPullToRefreshListView) rootView.findViewById(ResourceIds.listView);
        // The home list takes swipes through DrawerToggleListener; other lists, when hosted by
        // WeiboListAct, are shifted by the header offset and laid out below the top_location view.
        if (listType == ListType.ALL) {
            listView.setOnSwipeListener(new DrawerToggleListener(this));
        } else {
            if (getActivity() instanceof WeiboListAct) {
                listView.setHeaderOffset(Dimens.headerOffset);
                RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                viewParams.addRule(RelativeLayout.BELOW, ResourceIds.top_location);
            }
        }
        listView.initHeaderView();
        listView.setOnRefreshListener(new RefreshListener(this));
        // A single scroll listener both drives loading more on scroll and reports the scroll
        // position through its callback.
        LoadMoreScrollListener scrollListener = new PullRefreshTask(this);
        scrollListener.setCallback(new ScrollPositionListener(this));
        listView.setOnScrollListener(scrollListener);
        loadingView = rootView.findViewById(ResourceIds.loading);
        loginContainer = (RelativeLayout) rootView.findViewById(ResourceIds.login_container);
        loginButton = rootView.findViewById(ResourceIds.login_button);
        loginContainer.setOnClickListener(new ClickForwarder(this));
        userListContainer = (RelativeLayout) rootView.findViewById(ResourceIds.user_list_container);
        userLoading = (ProgressBar) rootView.findViewById(ResourceIds.userLoading);
        userListView = (WeiboPullToRefreshListView) rootView.findViewById(ResourceIds.user_listview);
        groupListContainer = (RelativeLayout) rootView.findViewById(ResourceIds.group_list_container);
        groupListView = (WeiboPullToRefreshListView) rootView.findViewById(ResourceIds.group_listview);
        blurBackground = (ImageView) rootView.findViewById(ResourceIds.blur_background);
        // Only the group list and login containers are passed to the layout scaler here.
        LayoutScaler.scaleViews(hostActivity, groupListContainer);
        LayoutScaler.scaleViews(hostActivity, loginContainer);
    }

    /**
     * 加载组列表
     */
    private void loadGroups() {
    	if (groupApi == null) {
    		groupApi = new GroupAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
    	}
    	groupApi.groups(new GroupListListener(this));
    }

    @Override
    protected final void onInitData() {
        super.onInitData();

        // A new LoginManager and SocialRequester are made on every call, including each reload.
        pushCounter = new LoginManager(hostActivity, handler);
        unreadStore = new SocialRequester(handler);

        timelineApi = new WeiboReadRecords();
        // Paging state goes back to the first page so that a reload starts from the newest
        // statuses.
        sinceId = 0;
        maxId = 0;
        pageNum = 1;
        loading = false;
        cacheKey = "";
        pageUrl = "";
        // The adapter is replaced only if one already exists, that is on a reload, so stale rows
        // are dropped. The first adapter is built in applyStatuses.
        if (adapter != null) {
            adapter = createAdapter();
            scrollPosition = 0;
            listView.setRefreshAdapter(adapter);
        }
        // When there is no main activity instance or share manager, nothing below runs, and
        // accessToken keeps whatever value it had before.
        if (MainActivity.instance != null) {
            shareSession = MainActivity.instance.getShareManager();
            if (shareSession != null) {
                // The push login runs only for the home list or recommend mode, and only when the
                // session token is valid.
                if (shareSession.isTokenValid() && (listType == ListType.ALL || recommendMode)) {
                    pushCounter.login("2", shareSession.getUserId(), shareSession.getToken());
                }
                accessToken = shareSession.getStoredToken();
                // With a token the login panel is hidden, the loading view is shown and the three
                // API clients are built from the same app key and token.
                if (accessToken != null) {
                    loginContainer.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    statusesApi = new StatusesAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
                    legacyStatusesApi = new com.sina.weibo.sdk.openapi.legacy.StatusesAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
                    favoritesApi = new FavoritesAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
                    // 根据不同类型拼装缓存键
                    switch (listType) {
                        case ALL: // 首页
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "all" : null;
                            break;
                        case FAVORITES: // 收藏列表
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "Favorites" : null;
                            break;
                        case READ: // 已读列表
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "read2" : null;
                            break;
                        case USER: // 显示自己的微博个人页面
                            cacheKey = WeiboUrlHelper.buildUserWeiboUrl(targetId);
                            loadGroups();
                            break;
                        case OTHER_USER: // 显示其它用户的微博个人页面
                            cacheKey = WeiboUrlHelper.buildUserWeiboUrl(targetId);
                            if (!recommendMode) {
                            	if (friendshipsApi == null) {
                            		friendshipsApi = new FriendshipsAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
                            	}
                            	// Looks up the follow relation between the logged-in user and the
                            	// target; Long.parseLong throws NumberFormatException if the uid
                            	// is not numeric.
                            	friendshipsApi.show(Long.parseLong(accessToken.getUid()), targetId, friendshipListener);
                            }
                            break;
                        case TOPIC: // 微话题
                            cacheKey = !TextUtils.isEmpty(targetId) ? "iHttpPre://_Topic_" + targetId : null;
                            break;
                        case GROUP: // 当前分组
                            cacheKey = WeiboUrlHelper.buildUserUrl(accessToken, targetId);
                            groupApi = new GroupAPI(shareSession.getContext(), shareSession.getAppKey(), accessToken);
                            loadGroups();
                            break;
                        case FRIENDGROUP: // 所有分组
                            cacheKey = WeiboUrlHelper.buildFriendGroupUrl(accessToken);
                            loadGroups();
                            break;
                        case AT: // At我列表
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "at" : null;
                            break;
                        case CATA: // 本目录下所有
                            // catalogInfo must have been set through setCatalogInfo before this
                            // runs, because its id is read without a null check.
                            String cataId = catalogInfo.getId();
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "_cata2_" + cataId : null;
                            break;
                        case HOT: // 采风榜
                            cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "_hot2" : null;
                            break;
                        case NET_FRIEND_RECOMMEND:	// 网友推荐
                        	cacheKey = accessToken != null && accessToken.isSessionValid()
                                    ? "iHttpPre://" + accessToken.getUid() + "_netfriendrecommend" : null;
                        	break;
                        default:
                            break;
                    }
                    // Recommend mode replaces whatever key the switch built with its own
                    // "recommend" key.
                    if (recommendMode) {
                        cacheKey = accessToken != null && accessToken.isSessionValid()
                                ? "iHttpPre://" + accessToken.getUid() + "recommend" : null;
                    }
                } else {
                    // Without a token the login panel is shown and the loading view hidden; in
                    // recommend mode the login button itself is also hidden.
                    loginContainer.setVisibility(View.VISIBLE);
                    com.b.a.f.b(hostActivity, "Page_login");
                    if (recommendMode) {
                        loginButton.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    /** 开始加载数据 */
    @Override
    protected final void onInitListener() {
        super.onInitListener();
        if (accessToken != null) {
            handler.post(new ShowViewRunnable(this));
            new Thread(new ListLoader(this)).start();
        }
    }

    /**
     * The order matters: onInitListener checks the accessToken that onInitData has just
     * reassigned.
     */
    public final void reload() {
        onInitData();
        onInitListener();
    }

    /** 授权失效时注销并重新登录 */
    final void releaseAndLogin() {
        if (shareSession != null) {
            shareSession.logout();
        }
        new Thread(threadGroup, new ReloginCheckTask(this)).start();
    }

    /**
     * Sets the stopped field inherited from BaseFragment.
     */
    public final void setStopped(boolean v) {
        stopped = v;
    }

    public final void hideLoginButton() {
        if (loginButton != null) {
            loginButton.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the login panel is visible. It hides the button, clears any running
     * animation on it, then posts SlideInTask with the refresh flag after 10 ms.
     */
    public final void animateHideLogin(boolean refresh) {
        if (loginContainer == null || loginContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        loginButton.setVisibility(View.GONE);
        if (loginButton.getAnimation() != null) {
            loginButton.clearAnimation();
        }
        handler.postDelayed(new SlideInTask(this, refresh), 10);
    }

    /** 刷新列表 */
    public final void refreshAdapter() {
        if (adapter != null && adapter.getStatuses() != null) {
            adapter.refreshStatuses();
        }
    }

    /** 刷新列表 */
    public final void loadCachedStatuses() {
        new RefreshTask(this).execute();
    }

    public final WeiboListAdapter getAdapter() {
        return adapter;
    }

    public final WeiboPullToRefreshListView getListView() {
        return listView;
    }

    public final void setCatalogInfo(CataItem catalogInfo) {
        this.catalogInfo = catalogInfo;
    }

    /** 初始化列表适配器 */
    final WeiboListAdapter createAdapter() {
        return new WeiboListAdapter(hostActivity, this, null, null, 0, null, null, null, listType, null, targetId,
                compact, null);
    }

    /** 过滤掉已读的微博 */
    ArrayList filterStatuses(ArrayList statuses) {
        try {
            AppConfig.assertNotMainThread();
            if (statuses == null || statuses.isEmpty()) {
                return statuses;
            }
            // Only the home, mutual-follow and group lists, and other users' lists with filtering
            // on outside recommend mode, are filtered; every other type returns the list
            // untouched.
            boolean needChecking = listType == ListType.ALL
                    || listType == ListType.FRIENDGROUP
                    || (listType == ListType.OTHER_USER && filterEnabled && !recommendMode)
                    || listType == ListType.GROUP;
            if (!needChecking) {
                return statuses;
            }
            for (int i = 0; i < statuses.size(); i++) {
            	Status item = (Status) statuses.get(i);
            	boolean read = false;
            	// Each status opens its own ReadStatusDao under AppConfig.lock and closes it after
            	// the check; an exception while checking leaves read false, so that status is
            	// kept.
            	try {
					 if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
					 	synchronized (AppConfig.lock) {
							ReadStatusDao dao = new ReadStatusDao(AppContext.context);
							// 过滤已读
							read = dao.isRead(item.id, MainActivity.instance.getShareManager().getUserId());
							dao.closeDb();
						}
					 }
				} catch (Exception e) {
					e.printStackTrace();
				} 
            	// After a removal the next element shifts into index i, so i is stepped back to
            	// check it. For example with [a, b, c] where a is read, a is removed, i goes to
            	// -1, then the loop raises it to 0 and checks b.
            	if (read) {
            		statuses.remove(i);
            		i--;
            	}
            }

            return statuses;
        } catch (Exception e) {
            e.printStackTrace();
            return statuses;
        }
    }

    /**
     * Static entry point into filterStatuses, so code holding only the fragment reference can
     * filter a list.
     */
    static ArrayList filterReadStatuses(WeiboListFragment fragment, ArrayList statuses) {
        return fragment.filterStatuses(statuses);
    }

    /** 处理带游标的返回结果,前后游标都为0时表示没有更多数据 */
    static void handleCursorResult(WeiboListFragment fragment, String response) {
        fragment.handler.post(new HideFooterTask(fragment));
        try {
            JSONObject object = new JSONObject(response);
            if (!object.isNull("previous_cursor") && object.getInt("previous_cursor") == 0
                    && !object.isNull("next_cursor") && object.getInt("next_cursor") == 0) {
                fragment.handler.post(new DateUnavailableToastTask(fragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag set by loadPage; until it is called, loadPage and refresh do nothing.
     */
    static void finishLoading(WeiboListFragment fragment) {
        fragment.loading = false;
    }

    /** 数据加载完成后重建适配器并推进分页 */
    static void applyStatuses(WeiboListFragment fragment) {
        if (fragment.data != null) {
            fragment.adapter = new WeiboListAdapter(fragment.hostActivity, fragment, fragment.data, fragment.handler,
                    fragment.pageSize, fragment.imageLoader, fragment.listView, fragment.favoritesApi,
                    fragment.listType, fragment.accessToken, fragment.targetId, fragment.compact,
                    new TimelineCallback(fragment));
            fragment.adapter.setFooterVisible(false);
            fragment.adapter.setRefreshable(new CacheFallbackListener(fragment));
            // In recommend mode, once the last status shown has the same id as the last cached
            // entry, the adapter is told there is nothing more. For example, with 25 cached
            // entries whose last id is 900, the page that ends at id 900 marks the end.
            if (fragment.recommendMode && fragment.adapter.getStatuses() != null
                    && !fragment.adapter.getStatuses().isEmpty() && fragment.cachedStatuses != null
                    && !fragment.cachedStatuses.isEmpty()
                    && ((Status) fragment.adapter.getStatuses().get(fragment.adapter.getStatuses().size() - 1)).id
                            .equals(((CachedStatus) fragment.cachedStatuses.get(fragment.cachedStatuses.size() - 1))
                                    .getId())) {
                fragment.adapter.markNoMore();
            }
            fragment.handler.post(new ApplyTimelineTask(fragment));
            // Types that page by id take the id of the last status loaded. The home, group,
            // mutual-follow and mention lists subtract 1, so that last id 5000 gives maxId 4999
            // and the next request starts just below it. Catalog and friend-recommend lists keep
            // the id unchanged. Long.valueOf throws if an id is not numeric.
            switch (fragment.listType) {
                case ALL:
                case GROUP:
                case FRIENDGROUP:
                case AT: {
                    ArrayList list = (ArrayList) fragment.data;
                    if (!list.isEmpty()) {
                        fragment.maxId = Long.valueOf(((Status) list.get(list.size() - 1)).id) - 1L;
                    }
                    break;
                }
                // Other users' lists always move to the next page number; in recommend mode maxId
                // is also set from the last id.
                case OTHER_USER:
                    fragment.pageNum++;
                    if (fragment.recommendMode) {
                        ArrayList list = (ArrayList) fragment.data;
                        if (!list.isEmpty()) {
                            fragment.maxId = Long.valueOf(((Status) list.get(list.size() - 1)).id);
                        }
                    }
                    break;
                case CATA:
                case NET_FRIEND_RECOMMEND: {
                    ArrayList list = (ArrayList) fragment.data;
                    if (!list.isEmpty()) {
                        fragment.maxId = Long.valueOf(((Status) list.get(list.size() - 1)).id);
                    }
                    break;
                }
                // The own-user, topic, read, favorites and hot lists page only by number.
                default:
                    fragment.pageNum++;
                    break;
            }
        }
        // Posted even when data is null, so the progress indicator is always dismissed.
        fragment.handler.post(new HideProgressTask(fragment));
    }

    /**
     * Starts BackgroundTask on a new thread in the fragment's threadGroup.
     */
    static void onLoadComplete(WeiboListFragment fragment) {
        new Thread(fragment.threadGroup, new BackgroundTask(fragment)).start();
    }

    /** 从第一页重新加载,无网络时给出提示 */
    static void refresh(WeiboListFragment fragment) {
        if (fragment.accessToken != null && !fragment.loading) {
            if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                fragment.maxId = 0L;
                fragment.pageNum = 1;
                fragment.handler.post(new RefreshStartTask(fragment));
                fragment.loadPage();
            } else {
                fragment.handler.post(new ShowFailToastTask(fragment));
            }
        }
    }

	/** 按类型加载一页微博数据 */
    final void loadPage() {
        // Only one page load may run at a time. The flag is cleared through finishLoading or on the
        // cached-list end path.
        if (loading) {
            return;
        }
        loading = true;
        // Each case posts its own footer task to the handler and then sends one request; the
        // results come back through the listener or callback passed in.
        switch (listType) {
            case ALL: // 首页
                handler.post(new ShowAdapterFooter(this));
                statusesApi.friendsTimeline(sinceId, maxId, pageSize, pageNum, false, 0, false, statusListener);
                break;
            case USER: // 显示自己的微博个人页面
                handler.post(new ShowAdapterFooterFollow(this));
                legacyStatusesApi.userTimelineBatchByName(targetId, pageSize, pageNum, false, 0, statusListener);
                break;
            case OTHER_USER: // 显示其它用户的微博个人页面
                // Recommend mode gets page 1 from ExamListLoader; later pages come from slices of
                // cachedStatuses, whose ids are loaded through WeiboStatusLoader.
                if (recommendMode) {
                    handler.post(new ShowFooterRetryTask(this));
                    if (pageNum == 1) {
                        ExamListLoader.load(hostActivity, accessToken.getUid(), new PagedListCallback(this));
                    } else {
                        if (cachedStatuses != null && !cachedStatuses.isEmpty()) {
                            ArrayList weiboList = new ArrayList();
                            
                            // With pageSize 10 and pageNum 3 the slice starts at index 20; with 25
                            // cached entries the ids at indexes 20 to 24 are requested, and with
                            // 20 or fewer the end of data is reported instead.
                            int startIndex = (pageNum - 1) * pageSize;
                            if (startIndex >= cachedStatuses.size()) {
                                // This path sends no request, so the flag is cleared here and the
                                // end-of-data task is posted; the break leaves the outer switch.
                                loading = false;
                                handler.post(new DataEndTask(this));
                            	break;
                            }
                            // 从缓存的列表中取出本页的微博id
							for (int i = 0, j = startIndex; j < cachedStatuses.size() && i < pageSize; j++, i++) {
                                weiboList.add(((CachedStatus) cachedStatuses.get(j)).getId()); 
                            }
                            WeiboStatusLoader.loadStatuses(hostActivity, legacyStatusesApi, weiboList, pageCallback, timelineApi);
                        } else {
                            loading = false;
                            handler.post(new DataEndTask(this));
                        }
                    }
                } else {
                    handler.post(new LoadMoreFooterTask(this));
                    legacyStatusesApi.userTimelineBatchByName(targetId, pageSize, pageNum, false, 0, statusListener);
                }
                break;
            case TOPIC: // 微话题
                handler.post(new ShowFooterTask(this));
                legacyStatusesApi.topicTimeline(targetId, pageSize, pageNum, statusListener);
                break;
            case GROUP: // 当前分组
                handler.post(new LoadMoreFooterRetryTask(this));
                // targetId must be a numeric group id here; Long.parseLong throws otherwise.
                groupApi.timeline(Long.parseLong(targetId), sinceId, maxId, pageSize, pageNum, false, 0, statusListener);
                break;
            case FRIENDGROUP: // 相互关注组
                handler.post(new ShowAdapterFooterSearch(this));
                legacyStatusesApi.bilateralTimeline(sinceId, maxId, pageSize, pageNum, false, 0, false, statusListener);
                break;
            case READ: // 已读列表
                handler.post(new ShowAdapterFooterTop(this));
                // The read records loader takes the page number and size as strings.
                timelineApi.fetchRecordPage(hostActivity, accessToken.getUid(), pageNum + "", pageSize + "", false,
                		new TimelineResultHandler(this));
                break;
            case FAVORITES: // 收藏列表
                handler.post(new LoadMoreFooterAltTask(this));
                favoritesApi.favorites(pageSize, pageNum, statusListener);
                break;
            case AT: // At我列表
                handler.post(new ShowAdapterFooterRetry(this));
                legacyStatusesApi.mentions(sinceId, maxId, pageSize, pageNum, 0, 0, 0, false, statusListener);
                break;
            case CATA: // 本目录下所有
                handler.post(new ShowAdapterFooterNext(this));
                // Catalog and friend-recommend lists page by the maxId cursor, sent as a string,
                // rather than by page number.
                ShareLoader.shareTo(hostActivity, catalogInfo.getId(), maxId + "", pageSize + "", new PagedResultHandler(this));
                break;
            case HOT: // 采风榜
                handler.post(new ShowAdapterFooterAfterFavorite(this));
                HotListLoader.load(hostActivity, pageNum, pageSize, new SearchResultHandler(this));
                break;
            case NET_FRIEND_RECOMMEND:	// 网友推荐
            	handler.post(new ShowAdapterFooterEnd(this));
            	NoExamListLoader.load(hostActivity, maxId+"", pageSize+"", new UserListResultHandler(this));
            	break;
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
    }

    /** 打开一个列表 */
    public final void openList(ListType listType) {
        if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
            if (MainActivity.instance.getShareManager().isTokenValid()) {
                if (TextUtils.isEmpty(MainActivity.instance.getShareManager().getUsername())) {
                    CustomToast toast = new CustomToast(AppContext.context, 4);
                    toast.setText("微博昵称丢失,请重新登录");
                    toast.show();
                } else {
                    switch (listType) {
                        case USER: // 个人
                            startUserWeiboList();
                            break;
                        case FRIENDGROUP: // 相互关注
                            startFriendList();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Opens WeiboListAct with list_type "user", passing the stored nickname as both title and
     * userName, and plays the down_plus transition.
     */
    private void startUserWeiboList() {
        Intent intent = new Intent(hostActivity, WeiboListAct.class);
        intent.putExtra("list_type", "user");
        intent.putExtra("title", MainActivity.instance.getShareManager().getUsername());
        intent.putExtra("userName", MainActivity.instance.getShareManager().getUsername());
        hostActivity.startActivity(intent);
        ((Activity) hostActivity).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
    }

    /**
     * Opens WeiboListAct with list_type "friendgroup" and the same transition.
     */
    private void startFriendList() {
        Intent intent = new Intent(hostActivity, WeiboListAct.class);
        intent.putExtra("list_type", "friendgroup");
        hostActivity.startActivity(intent);
        ((Activity) hostActivity).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        rootView = inflater.inflate(LayoutRes.fragment_weibo_list, null);
        imageLoader = new WaitingDialog(hostActivity);
        threadGroup = new ThreadGroup(getActivity().getClass().getName());

        receiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter("net_friend_recommend_success_refresh_action");
        hostActivity.registerReceiver(refreshReceiver, filter);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Matches the registration in onCreateView; it must run before super.onDestroyView.
        hostActivity.unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        com.b.a.f.a(hostActivity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.b.a.f.b(hostActivity);
    }

    @Override
    public final void onStart() {
        if (userListContainer.getVisibility() == View.VISIBLE) {
            listContainer.setBackgroundColor(Color.parseColor("#c8c8c8"));
        } else {
            listContainer.setBackgroundColor(WeiboDisplaySettings.getWeiboListBgColor());
            listView.setBackgroundColor(WeiboDisplaySettings.getWeiboListBgColor());
            if (lastThemeMode != WeiboDisplaySettings.getWeiboListBg()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The adapter's cache is cleared on every start.
        if (adapter != null) {
            adapter.getCache().clear();
        }
        if (downloadReceiver == null) {
        	downloadReceiver = new DownloadProgressReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.download.percent");
        // Registered on every start and unregistered in onStop, so the two must stay paired.
        hostActivity.registerReceiver(downloadReceiver, filter);
        super.onStart();
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(getActivity());
        }
        connectivityReceiver.register();
        connectivityReceiver.setListener(new ReceiverListenerAdapter(this));
        // With a valid token the existing rows are refreshed; otherwise the login panel is shown
        // and any existing list is replaced by an empty adapter.
        if (shareSession != null && shareSession.isTokenValid()) {
            refreshAdapter();
        } else {
            loginContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter = createAdapter();
                scrollPosition = 0;
                listView.setRefreshAdapter(adapter);
            }
        }
        WeiboDisplaySettings.invalidateTextViews(rootView, true);

        if (listType == ListType.CATA) {
            com.b.a.f.b(hostActivity, "Page_cata_" + catalogId);
        } else if (listType == ListType.HOT) {
            com.b.a.f.b(hostActivity, "Page_cata_hot");
        } else if (listType == ListType.NET_FRIEND_RECOMMEND) {
            com.b.a.f.b(hostActivity, "Page_net_friend_recommend");
        }
    }

    @Override
    public final void onStop() {
    	// Saves the background setting so that onStart can tell whether it changed while the
    	// fragment was stopped.
    	lastThemeMode = WeiboDisplaySettings.getWeiboListBg();
        // Undoes the connectivity and download registrations made in onStart.
        connectivityReceiver.unregister();
        hostActivity.unregisterReceiver(downloadReceiver);

        if (listType == ListType.CATA) {
            com.b.a.f.a("Page_cata_" + catalogId);
        } else if (listType == ListType.HOT) {
            com.b.a.f.a("Page_cata_hot");
        } else if (listType == ListType.NET_FRIEND_RECOMMEND) {
            com.b.a.f.a("Page_net_friend_recommend");
        }
        super.onStop();
    }

}
