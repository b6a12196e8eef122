/*
 * Category screen. onCreateView inflates the layout and sets three parallel per-tile arrays of
 * view ids, icons and default backgrounds. initTitleBar wires the click listeners, sizes the tiles
 * and requests the categories that CataListCallback applies. onInitData picks between the login
 * panel and the category grid based on the stored token. loadCatalogImages, called from
 * CataRefreshTask's thread, posts BgSwitchTask to the UI thread to rotate backgrounds. The
 * stopped2 and destroyed flags, set by lifecycle methods, gate click handling and end the refresh
 * loop.
 */
package phone.com.mediapad.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.LoginManager;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.weibo.CategoryLoader;
import phone.com.mediapad.weibo.SocialRequester;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.receiver.ConnectivityReceiver;

@SuppressLint("InflateParams")
public final class CategoryFragment extends BaseFragment implements View.OnClickListener
{

    public TitleBar titleBar;
    /**
     * Tile view ids. Index 0 is the hot tile, and iconIds and bgImageIds use the same indexing.
     */
    int[] cataIds;
    int[] iconIds;
    int[] bgImageIds;
    private View cataContainer;
    private RelativeLayout loginContainer;
    /**
     * Shared by CataListCallback, BgSwitchTask and their callbacks for asynchronous bitmap loads.
     */
    BitmapLoader imageLoader;
    /**
     * Fade-in and fade-out animations, both 2500 ms long, reused by every BgSwitchTask.
     */
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    private ConnectivityReceiver connectivityReceiver;
    private Oauth2AccessToken accessToken;
    /**
     * Parent group for the threads started by LoginClickListener.
     */
    ThreadGroup threadGroup;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * LoginCheckTask posts back through it.
     */
    Handler handler2 = new Handler();
    /**
     * True between onStop and the next onStart. Both tile click listeners return early while it is
     * set.
     */
    boolean stopped2 = false;
    
    public final void setStopped(boolean v)
    {
        stopped2 = v;
    }
    
    private LoginManager loginApi;
    /**
     * Obtained from MainActivity in onInitData. It stays null when MainActivity.instance is null,
     * and in that case onStart always shows the login panel.
     */
    WeiboHelper shareHelper;
    private SocialRequester cataLoader;
    View loginButton;
    
    @Override
    protected final void initTitleBar()
    {
        // rootView must already exist from onCreateView, because every lookup here goes through
        // it.
        super.initTitleBar();
        titleBar = (TitleBar)rootView.findViewById(ResourceIds.title);
        titleBar.applyLayout();
        titleBar.setVisibility(View.GONE);
        
        cataContainer = rootView.findViewById(ResourceIds.cataContainer);
        loginContainer = (RelativeLayout)rootView.findViewById(ResourceIds.login_container);
        loginButton = rootView.findViewById(ResourceIds.login_button);
        loginContainer.setOnClickListener(new LoginClickListener(this));
        
        // Tile 0 opens the hot list, and every other tile opens its own category.
        rootView.findViewById(cataIds[0]).setOnClickListener(new HotClickListener(this));
        
        for (int ii = 1; ii < cataIds.length; ii++)
        {
            rootView.findViewById(cataIds[ii]).setOnClickListener(new CataClickListener(this));
        }
        
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(2500);
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(2500);
        
        // CataListCallback fills the tiles with the result. A null result fills them with bundled
        // defaults.
        CategoryLoader.loadCategories(hostActivity, true, new CataListCallback(this));
        LayoutScaler.scaleViews(hostActivity, loginContainer);
        LayoutScaler.scaleViews(hostActivity, (ViewGroup)cataContainer);
        
        // 调整cata item高度
        
        Rect v = new Rect();
        // Tile height is the screen height minus the status bar (the top of the visible frame)
        // minus scaled 96, split into three rows. For example, screenHeight 1920, a status bar of
        // 60 and scale(96) = 144 give (1920 - 60 - 144) / 3 = 572 per tile.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(v);
        int statusBarHeight = v.top;
        int cataHeight =
            (AppConfig.screenHeight - statusBarHeight - LayoutScaler.scale(96)) / 3;
        
        for (int ii = 0; ii < cataIds.length; ii++)
        {
            rootView.findViewById(cataIds[ii]).getLayoutParams().height = cataHeight;
        }
    }
    
    @Override
    protected final void onInitData()
    {
        super.onInitData();
        
        loginApi = new LoginManager(hostActivity, handler2);
        cataLoader = new SocialRequester(handler2);
        
        // Without MainActivity.instance, no helper is read and the panels keep their layout
        // visibility.
        if (MainActivity.instance != null)
        {
            shareHelper = MainActivity.instance.getShareManager();
            
            if (shareHelper != null)
            {
                // Only a valid token triggers the login call, which uses the helper's user id and
                // token.
                if (shareHelper.isTokenValid())
                {
                    loginApi.login("2", shareHelper.getUserId(), shareHelper.getToken());
                }
                
                // The panel choice here depends on the stored token being non-null, whereas
                // onStart decides with isTokenValid.
                accessToken = shareHelper.getStoredToken();
                loginButton.setVisibility(View.GONE);
                if (accessToken != null)
                {
                    loginContainer.setVisibility(View.GONE);
                    cataContainer.setVisibility(View.VISIBLE);
                }
                else
                {
                    loginContainer.setVisibility(View.VISIBLE);
                    com.b.a.f.b(hostActivity, "Page_login");
                    cataContainer.setVisibility(View.GONE);
                }
            }
        }
    }
    
    @Override
    protected final void onInitListener()
    {
        super.onInitListener();
    }
    
    /**
     * Image keys known to be loaded, each stored as both key and value, plus the bundled
     * background ids. CataRefreshTask loops while this map is non-empty. Loader callbacks write to
     * it, and the refresh thread reads it.
     */
    HashMap imageKeyMap = new HashMap();
    
    /**
     * 载入背景图片，多图轮播
     */
    public final void loadCatalogImages()
    {
        // No listener is passed, so only the returned list is used. A null return skips all work.
        ArrayList cataList = CategoryLoader.loadCategories(hostActivity, true, null);
        
        try
        {
            if (cataList != null)
            {
                for (int ii = 0; ii < cataList.size(); ii++)
                {
                    ArrayList cataImageList = new ArrayList();
                    
                    final CataItem cata = (CataItem)cataList.get(ii);
                    // Only tiles that have a c() list and an index inside cataIds rotate. Their
                    // candidate list starts with the bundled background id as a string.
                    if (ii < cataIds.length && cata.c() != null)
                    {
                        cataImageList.add(bgImageIds[ii] + "");
                        
                        // Only keys from c() that are already in imageKeyMap are added, so images
                        // still loading are left out. A key repeated in c() is added once per
                        // repeat.
                        for (int jj = 0; jj < cata.c().size(); jj++)
                        {
                            for (String imageKey : (Set<String>)imageKeyMap.keySet())
                            {
                                if (imageKey.equals(cata.c().get(jj)))
                                {
                                    cataImageList.add(imageKey);
                                }
                            }
                        }
                        
                        // Rotation needs at least one loaded image besides the default.
                        if (cataImageList.size() > 1)
                        {
                            final View cataLayout = rootView.findViewById(cataIds[ii]);
                            final ImageView backView =
                                (ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_back);
                            final ImageView frontView =
                                (ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_front);
                            
                            // 避免连续随机到相同图片
                            String currentKey = "";
                            String otherKey = "";
                            // Only the visible view's key is read: currentKey when the front view
                            // is visible, otherKey when the back view is. Every copy of that key
                            // is then dropped, so [default, A, B] with A on screen leaves
                            // [default, B].
                            if (frontView.getVisibility() == View.VISIBLE)
                            {
                                currentKey =
                                    (String)frontView.getTag(ResourceIds.tag_weibo_cata_bgimage);
                            }
                            else if (backView.getVisibility() == View.VISIBLE)
                            {
                                otherKey =
                                    (String)backView.getTag(ResourceIds.tag_weibo_cata_bgimage);
                            }
                            
                            if (!TextUtils.isEmpty(currentKey))
                            {
                                for (int jj = 0; jj < cataImageList.size(); jj++)
                                {
                                    // jj-- undoes the shift caused by remove, so the element that
                                    // moved into slot jj is checked as well.
                                    if (cataImageList.get(jj).equals(currentKey))
                                    {
                                        cataImageList.remove(jj);
                                        jj--;
                                    }
                                }
                            }
                            
                            if (!TextUtils.isEmpty(otherKey))
                            {
                                for (int jj = 0; jj < cataImageList.size(); jj++)
                                {
                                    if (cataImageList.get(jj).equals(otherKey))
                                    {
                                        cataImageList.remove(jj);
                                        jj--;
                                    }
                                }
                            }
                            
                            // This method runs on CataRefreshTask's thread and BgSwitchTask
                            // changes views, so the task goes through runOnUiThread.
                            if (cataImageList.size() > 0)
                            {
                                ((Activity)hostActivity).runOnUiThread(new BgSwitchTask(this,
                                    frontView,
                                    backView,
                                    cataImageList));
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public final void reload()
    {
        // NetworkChangeListener calls this when the connection returns. It re-reads the login
        // state and then calls the base onInitListener directly.
        onInitData();
        super.onInitListener();
    }
    
    /**
     * 隐藏登录按钮
     */
    public final void hideLoginButton()
    {
        if (loginButton != null)
        {
            loginButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * 登录按钮滑入显示
     */
    public final void animateLoginIn()
    {
        // This only acts while the login panel is visible. The button is hidden and its animation
        // cleared, and LoginSlideInRunnable shows it again 10 ms later.
        if (loginContainer != null && loginContainer.getVisibility() == View.VISIBLE)
        {
            loginButton.setVisibility(View.GONE);
            if (loginButton.getAnimation() != null)
            {
                loginButton.clearAnimation();
            }
            handler2.postDelayed(new LoginSlideInRunnable(this), 10);
        }
    }
    
    public final View getCataContainer()
    {
        return cataContainer;
    }
    
    @Override
    public final void onClick(View v)
    {
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        hostActivity = getActivity();
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against a container.
        rootView = inflater.inflate(LayoutRes.fragment_cata, null);
        
        threadGroup = new ThreadGroup(getActivity().getClass().getName());
        
        // The three arrays are parallel: index i holds the same tile's view id, icon and default
        // background, so they must stay the same length.
        cataIds =
            new int[] { ResourceIds.cata_hot, ResourceIds.cata_1, ResourceIds.cata_2,
                ResourceIds.cata_3, ResourceIds.cata_4, ResourceIds.cata_5,
                ResourceIds.cata_6 };
        
        iconIds =
            new int[] { DrawableIds.cata_hot, DrawableIds.cata_1, DrawableIds.cata_2,
                DrawableIds.cata_3, DrawableIds.cata_4, DrawableIds.cata_5,
                DrawableIds.cata_6 };
        
        bgImageIds =
            new int[] { DrawableIds.bgimage_hot, DrawableIds.bgimage_1,
                DrawableIds.bgimage_2, DrawableIds.bgimage_3, DrawableIds.bgimage_4,
                DrawableIds.bgimage_5, DrawableIds.bgimage_6 };
        
        imageLoader = new BitmapLoader();
        
        return rootView;
    }
    
    /**
     * Set in onDestroyView and checked by CataRefreshTask after each sleep to end its loop.
     */
    boolean destroyed = false;
    
    @Override
    public final void onDestroyView()
    {
        destroyed = true;
        super.onDestroyView();
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        
        com.b.a.f.a(hostActivity);
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        
        com.b.a.f.b(hostActivity);
    }
    
    @Override
    public final void onStart()
    {
        // Clicks are accepted again from here until onStop sets the flag back.
        stopped2 = false;
        
        super.onStart();
        
        // The receiver is created once and registered on every start. onStop unregisters it, which
        // keeps the two calls paired.
        if (connectivityReceiver == null)
        {
            connectivityReceiver = new ConnectivityReceiver(getActivity());
        }
        
        connectivityReceiver.register();
        connectivityReceiver.setListener(new NetworkChangeListener(this));
        
        // The login panel follows isTokenValid, and it is always shown when there is no
        // shareHelper.
        loginButton.setVisibility(View.GONE);
        if (shareHelper != null)
        {
            if (shareHelper.isTokenValid())
            {
                loginContainer.setVisibility(View.GONE);
            }
            else
            {
                loginContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            loginContainer.setVisibility(View.VISIBLE);
        }
        
        WeiboDisplaySettings.invalidateTextViews(rootView, true);
    }
    
    @Override
    public final void onStop()
    {
        stopped2 = true;
        // This unregister relies on onStart having created and registered the receiver.
        connectivityReceiver.unregister();
        super.onStop();
    }
}
