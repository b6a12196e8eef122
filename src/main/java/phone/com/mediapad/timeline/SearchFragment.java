/*
 * Fragment that inflates the search layout and wires its views. onCreateView stores the host
 * activity and root view; initTitleBar looks up the container, icon, keyword field and list inside
 * rootView, so it needs onCreateView to have run first. onInitListener builds a SearchAPI from the
 * main activity's share manager. Clicks on the icon go to SearchClickListener, and the fragment's
 * own onClick does nothing.
 */
package phone.com.mediapad.timeline;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.legacy.SearchAPI;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.adapter.UserGridAdapter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.WeiboPullToRefreshListView;

public final class SearchFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout searchContainer;
    ImageView searchIcon;
    MyEditText keywordInput;
    WeiboPullToRefreshListView listView;
    SearchAPI searchApi;

    boolean loading = false;
    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread.
     */
    Handler handler3 = new Handler();
    RotateAnimation refreshAnimation;

    WeiboHelper shareSession;
    UserGridAdapter adapter;

    public static void reset() {
    }

    @Override
    protected final void initTitleBar() {
        super.initTitleBar();
        this.searchContainer = (LinearLayout)this.rootView.findViewById(ResourceIds.searchContainer);
        this.searchIcon = (ImageView)this.rootView.findViewById(ResourceIds.search_icon);
        this.keywordInput = (MyEditText)this.rootView.findViewById(ResourceIds.search_keyword);
        this.listView = (WeiboPullToRefreshListView)this.rootView.findViewById(ResourceIds.listView);
        
        this.searchIcon.setOnClickListener(new SearchClickListener(this));
        
        LayoutScaler.scaleViews(this.hostActivity, this.searchContainer);
        LayoutScaler.scaleViews(this.hostActivity, this.listView);
        
        // Mode 1 is Animation.RELATIVE_TO_SELF, so the half turn pivots on the view's centre; it
        // lasts 250 ms, repeats forever (-1 is INFINITE) and keeps its end state.
        this.refreshAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        this.refreshAnimation.setInterpolator(new LinearInterpolator());
        this.refreshAnimation.setDuration(250L);
        this.refreshAnimation.setFillAfter(true);
        this.refreshAnimation.setRepeatCount(-1);
    }

    @Override
    protected final void onInitListener() {
        super.onInitListener();
        if (MainActivity.instance != null) {
            this.shareSession = MainActivity.instance.getShareManager();
            // Built at most once and only when a share manager exists; otherwise searchApi stays
            // null.
            if (this.shareSession != null && searchApi == null) {
                searchApi = new SearchAPI(this.shareSession.getContext(), this.shareSession.getAppKey(), WeiboHelper.getStoredToken());
            }
        }
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.hostActivity = getActivity();
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container.
        this.rootView = layoutInflater.inflate(LayoutRes.weibo_search, null);
        return this.rootView;
    }

    public final void onClick(View view) {
    	
    }
}
