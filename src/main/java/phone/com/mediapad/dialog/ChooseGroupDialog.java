/*
 * Shows a centered dialog that lists the user's Weibo groups for selection. onCreate binds the
 * views and, when MainActivity.instance and its share manager exist, requests the groups through
 * GroupAPI with the token given at construction. GroupRequestListener parses the reply on a worker
 * thread, and GroupListUpdater is posted back through handler to fill the list. The action button
 * passes the adapter's selected ids, or null if no list arrived yet, to the listener set by
 * showGroups, then closes the dialog.
 */
package phone.com.mediapad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.GroupAPI;

import java.util.ArrayList;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import com.belvilio.mmutils.share.WeiboHelper;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.adapter.GroupListAdapter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyTextView;

/**
 * 选择分组的弹出窗口.
 */
public final class ChooseGroupDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by GroupListUpdater; it stays null until a reply parses successfully.
     */
    ArrayList groups;
    Context context;
    /**
     * Created on the thread that constructs the dialog. GroupListUpdater is posted here so that
     * view updates run on that thread rather than on the parse thread.
     */
    Handler handler = new Handler();
    ListView listView;
    View loadingView;

    private Oauth2AccessToken token;
    private GroupAPI groupApi;
    private RequestListener requestListener;
    private GroupSelectListener listener;
    private LinearLayout rootLayout;
    private MyTextView actionButton;
    GroupListAdapter groupAdapter;
    public ChooseGroupDialog(Context context, Oauth2AccessToken token) {
        super(context, StyleRes.transparent_dialog);
        requestListener = new GroupRequestListener(this);
        groups = null;

        this.context = context;
        this.token = token;
    }

    /**
     * Loading does not start here but in onCreate, so a Dialog instance requests groups only on
     * its first show.
     */
    public final void showGroups(GroupSelectListener listener) {
        try {
            this.listener = listener;
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        if(v == actionButton) {
            if(groupAdapter != null) {
                listener.onGroupSelected(groupAdapter.getSelectedIds());
            } else {
                listener.onGroupSelected(null);
            }
            dismiss();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.choose_group_dialog);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        w.setAttributes(lp);

        rootLayout = (LinearLayout)findViewById(ResourceIds.container);
        listView = (ListView)findViewById(ResourceIds.listView);
        actionButton = (MyTextView)findViewById(ResourceIds.action);
        actionButton.setOnClickListener(this);
        loadingView = findViewById(ResourceIds.loading);
        LayoutScaler.scaleViews(context, rootLayout);

        setCanceledOnTouchOutside(true);
        // Without MainActivity.instance or a share manager, no request is made and the loading
        // view stays visible.
        if(MainActivity.instance != null){
            WeiboHelper shareClient = MainActivity.instance.getShareManager();
            if(shareClient != null) {
                groupApi = new GroupAPI(shareClient.getContext(), shareClient.getAppKey(), token);
                groupApi.groups(requestListener);
            }
        }
    }
}
