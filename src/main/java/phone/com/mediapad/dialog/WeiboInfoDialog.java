package phone.com.mediapad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.b.a.f;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.legacy.RemindAPI;

import java.util.ArrayList;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.act.SendWeiboAct;
import phone.com.mediapad.act.WeiboMsgAct;
import phone.com.mediapad.adapter.InfoDialogGroupAdapter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.view.MyTextView;

/**
 * MyInfo的弹出窗口.
 */
public final class WeiboInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * Created lazily in refresh once both a share manager and a token are available.
     */
    RemindAPI remindApi;
    WeiboHelper shareClient;
    /**
     * May be null. It is hidden on every refresh.
     */
    View anchorView = null;

    private InfoDialogGroupAdapter adapter;
    private ActionCallback actionCallback;
    private boolean loaded = false;
    private String avatarUrl = null;
    private String userName = null;
    private ArrayList statusList = null;
    private ListView listView;
    private Oauth2AccessToken token;
    private RelativeLayout rootLayout;
    private View actionOne;
    private ImageView closeButton;
    ImageView avatarView;
    MyTextView usernameText;
    private View actionThree;
    View newMsgTip;

    Context context;
    Handler handler = new Handler();
    /**
     * Reset to false in refresh. actionThree reads these to choose the starting page of the
     * message screen.
     */
    boolean hasUnread = false;
    boolean hasNewComment = false;

    private RequestListener requestListener = new UserInfoListener(this);
    public WeiboInfoDialog(Context context, Oauth2AccessToken token) {
        super(context, StyleRes.transparent_dialog);
        this.context = context;
        this.token = token;
    }

    /**
     * Safe to call before onCreate because each view is null-checked. Loading the avatar casts
     * context to MainActivity. The token uid must be numeric, or Long.valueOf throws
     * NumberFormatException.
     */
    public final void refresh(){
        if(avatarView != null)
            ((MainActivity)context).loadImage(avatarView, SocialPrefs.getUserAvatar());
        if(usernameText != null)
            usernameText.setText(SocialPrefs.getUserName());
        if(shareClient == null){
            if(MainActivity.instance != null)
                shareClient = MainActivity.instance.getShareManager();
        }
        if(shareClient != null){
            if(token != null)
                new UsersAPI(shareClient.getContext(), shareClient.getAppKey(), token).show(Long.valueOf(token.getUid()).longValue(), requestListener);
        }
        if(newMsgTip != null)
            newMsgTip.setVisibility(android.view.View.INVISIBLE);
        if(anchorView != null)
            anchorView.setVisibility(View.INVISIBLE);
        hasNewComment = false;
        hasUnread = false;
        if(remindApi == null){
            if((shareClient != null) && (token != null))
                remindApi = new RemindAPI(shareClient.getContext(), shareClient.getAppKey(), token);
        }
        // Reuses one RemindAPI across refreshes and passes a new CommentCountListener each time.
        if(remindApi != null)
            remindApi.unreadCount(WeiboHelper.getUserId(), new CommentCountListener(this));
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * The new token also goes to an existing adapter before showing. Exceptions from show are only
     * logged.
     */
    public final void showInfo(Oauth2AccessToken token, ActionCallback actionCallback) {
        f.b(context, "Page_weibo_info");
        try {
            this.token = token;
            this.actionCallback = actionCallback;
            if(adapter != null) {
                adapter.setAccessToken(token);
                adapter.notifyDataSetChanged();
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before onCreate, listView is null and the adapter built here is never attached. onCreate
     * then builds a new adapter from statusList.
     */
    public final void setStatuses(ArrayList statuses, Oauth2AccessToken token) {
        this.token = token;
        statusList = statuses;
        if(adapter == null) {
            adapter = new InfoDialogGroupAdapter(context, statuses, this, handler, listView, token);
            if(listView != null)
                listView.setAdapter(adapter);
        } else {
            adapter.setAccessToken(token);
            adapter.setGroups(statuses);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * cancel() ends in dismiss(), so this runs for every close path, including a touch outside.
     */
    @Override
    public final void dismiss(){
        f.a("Page_weibo_info");
        super.dismiss();
    }

    @Override
    public final void onClick(View v) {
        // Each action starts its screen and then cancels. overridePendingTransition needs context
        // to be an Activity.
        if(v == actionOne) {
            Intent i = new Intent(context, SendWeiboAct.class);
            context.startActivity(i);
            ((Activity)context).overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
            cancel();
        } else if(v == closeButton) {
            cancel();
        } else if(v == avatarView) {
            if(actionCallback != null)
                actionCallback.execute();
            cancel();
        } else if(v == actionThree){
            f.a(context, "Click_show_msg_list");
            Intent i = new Intent(context, WeiboMsgAct.class);
            // data_page 1 is sent only when there are unread items but no new comment. Otherwise
            // the message screen gets no page extra.
            if((hasUnread) && (!hasNewComment))
                i.putExtra("data_page", 1);
            context.startActivity(i);
            ((Activity)context).overridePendingTransition(AnimRes.down_plus, AnimRes.stand);
            cancel();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.myinfo_dialog);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // A dimAmount of 0 leaves the content behind the dialog undimmed.
        lp.dimAmount = 0.0F;
        w.setAttributes(lp);

        rootLayout = (RelativeLayout)findViewById(ResourceIds.container);

        actionOne = findViewById(ResourceIds.action_one);
        actionOne.setOnClickListener(this);

        closeButton = (ImageView)findViewById(ResourceIds.close);
        closeButton.setOnClickListener(this);

        avatarView = (ImageView)findViewById(ResourceIds.avatar);
        avatarView.setOnClickListener(this);

        usernameText = (MyTextView)findViewById(ResourceIds.username);

        actionThree = findViewById(ResourceIds.action_three);
        actionThree.setOnClickListener(this);

        newMsgTip = findViewById(ResourceIds.new_msg_tip);

        listView = (ListView)findViewById(ResourceIds.listView);

        LayoutScaler.scaleViews(context, rootLayout);

        if(avatarUrl != null)
            ((MainActivity)context).loadImage(avatarView, avatarUrl);

        if(userName != null)
            usernameText.setText(userName);
        // Always replaces any adapter made earlier by setStatuses, using the stored statusList and
        // current token.
        adapter = new InfoDialogGroupAdapter(context, statusList, this, handler, listView, token);
        listView.setAdapter(adapter);

        setCanceledOnTouchOutside(true);
    }
}
