/*
 * Shows a fixed header row followed by one row per Group, each marked with a new-message tip. On
 * the first bind of the header and of each group row, it hides the tip, moves the state from 0 to
 * 1 and starts a WeiboTaskLauncher fetch with a listener from this package. When that listener
 * reports new statuses, it stores state 2 and posts a runnable to the Handler that shows the tip.
 * Header states live in myTipState and friendGroupTipState, group states in each Group's
 * hasNewMsg, so a rebound row shows the stored state; tapping a label resets it to 0 and opens
 * WeiboListAct.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.models.Group;

import java.util.ArrayList;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboTaskLauncher;
import phone.com.mediapad.view.MyTextView;

public final class WeiboGroupAdapter extends BaseAdapter{

    /**
     * Package-visible, like groups, handler, listView and the two tips, because the listeners and
     * runnables in this package read them.
     */
    Context context;
    /**
     * Raw list of Group objects; row n shows element n - 1. It may be null, which leaves only the
     * header.
     */
    ArrayList groups;
    /**
     * Runnables that change tip views are posted here rather than run inside the fetch callbacks.
     */
    Handler handler;
    private Oauth2AccessToken token;
    private LayoutInflater inflater;
    ListView listView;
    /**
     * Header row built once and kept for the adapter's lifetime; getView returns this same view
     * for position 0 and ignores convertView.
     */
    private RelativeLayout firstItem;
    private MyTextView myText;
    /**
     * Shown by MyNewMsgRunnable.
     */
    View myNewMsgTip;
    private MyTextView friendGroupText;
    /**
     * Shown by FriendGroupNewMsgRunnable.
     */
    View friendGroupNewMsgTip;
    private MyTextView groupWeiboText;
    private View groupWeiboNewMsgTip;
    public int myTipState = 0;// 状态：0表示初始状态，1表示已经请求过，但是并没有新消息，2表示有新消息
    public int friendGroupTipState = 0;// 0:表示初始状态，1:表示已经请求过，但是并没有新消息，2表示有新消息

    public WeiboGroupAdapter(Context context, ArrayList groups, Handler handler, ListView listView, Oauth2AccessToken token) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.handler = handler;
        this.listView = listView;
        this.token = token;
    }

    @Override
    public int getCount() {
        // One extra row for the header; for example, 4 groups give 5 rows, and a null list gives
        // 1.
        return groups == null ? 1 : 1 + groups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public Object getItem(int position) {
        // The header has no data item, so it returns null.
        if(position ==0 )
            return null;
        return groups.get(position - 1);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(position == 0) {// 第一项
            if(firstItem == null) {
                firstItem = (RelativeLayout) inflater.inflate(LayoutRes.group_list_first_item_for_weibo_list, null);
                
                myText = (MyTextView) firstItem.findViewById(ResourceIds.my);
                myNewMsgTip = firstItem.findViewById(ResourceIds.my_new_msg_tip);
                friendGroupText = (MyTextView) firstItem.findViewById(ResourceIds.friendGroup); 
                friendGroupNewMsgTip = firstItem.findViewById(ResourceIds.friendGroup_new_msg_tip);
                groupWeiboText = (MyTextView) firstItem.findViewById(ResourceIds.groupWeibo);
                groupWeiboNewMsgTip = firstItem.findViewById(ResourceIds.groupWeibo_new_msg_tip);
                
                LayoutScaler.scaleViews(context, firstItem);
            }
//         将第一项view中每个可控制的view设置一下这些参数,几处监听器和提示
            myText.setOnClickListener(new UserListOpenListener(this));
            // Listeners are reattached on every header bind; each one reads and resets this
            // adapter's state fields directly.
            friendGroupText.setOnClickListener(new FriendGroupOpenListener(this));
        
            // 设置我的列表提示
            if(myTipState == 0) {// 初始状态，则首先设为消失
                myNewMsgTip.setVisibility(View.GONE);
                myTipState = 1;// 0状态已经完成，1表示正在请求该状态
                // State 1 is set before the fetch so that repeated binds of the header do not
                // start another request; only MyNewStatusListener raises it to 2.
                WeiboTaskLauncher.fetchMentions(token, new MyNewStatusListener(this));
            } else if(myTipState == 1) {
                myNewMsgTip.setVisibility(View.GONE);
            } else if(myTipState == 2) {
                myNewMsgTip.setVisibility(View.VISIBLE);// 如果是2，则显示
            }
            
            // 设置关注人列表提示
            if(friendGroupTipState == 0) {// 初始状态，则首先设为消失
                friendGroupNewMsgTip.setVisibility(View.GONE);
                friendGroupTipState = 1;// 0状态已经完成，1表示正在请求该状态
                // Same pattern for the friend-group tip, using the timeline fetch and
                // FriendGroupNewStatusListener.
                WeiboTaskLauncher.fetchTimeline(token, new FriendGroupNewStatusListener(this));
            } else if(friendGroupTipState == 1) {
                friendGroupNewMsgTip.setVisibility(View.GONE);
            } else if(friendGroupTipState == 2) {
                friendGroupNewMsgTip.setVisibility(View.VISIBLE);// 如果是2，则显示
            }
            
            return firstItem;
        }
        
        // 其他分组条目，这里还需要考虑显示tip
        WeiboItemHolder holder = null;

        if (convertView == null) {
            holder = new WeiboItemHolder();
            convertView = inflater.inflate(LayoutRes.group_list_item_for_weibo_list, null);
            holder.container = (RelativeLayout) convertView.findViewById(ResourceIds.container);
            holder.name = (MyTextView) convertView.findViewById(ResourceIds.name);
            holder.newMsgTip = convertView.findViewById(ResourceIds.new_msg_tip);
            // Scaling runs only on a newly inflated row.
            LayoutScaler.scaleViews(context, holder.container);
            convertView.setTag(holder);
        } else {
            holder = (WeiboItemHolder) convertView.getTag();
            // The header view carries no tag, so if the list hands it back as convertView for a
            // group row, the tag is null and a fresh group row is inflated instead.
            if(holder == null) {
                holder = new WeiboItemHolder();
                convertView = inflater.inflate(LayoutRes.group_list_item_for_weibo_list, null);
                holder.container = (RelativeLayout) convertView.findViewById(ResourceIds.container);
                holder.name = (MyTextView) convertView.findViewById(ResourceIds.name);
                holder.newMsgTip = convertView.findViewById(ResourceIds.new_msg_tip);
                LayoutScaler.scaleViews(context, holder.container);
                convertView.setTag(holder);
            }
        }


        // Group fields are read from index position - 1; for example, position 1 reads groups
        // index 0.
        final String name = ((Group)groups.get(position - 1)).name;
        final String idStr = ((Group)groups.get(position - 1)).idStr;
        int hasNewMsg = ((Group)groups.get(position - 1)).hasNewMsg;
        holder.name.setText(name);
        // The listener gets name as its title and idStr as its userName argument.
        holder.name.setOnClickListener(new GroupOpenFinishListener(this, position, name, idStr));

        if (hasNewMsg == 0) {
            holder.newMsgTip.setVisibility(View.GONE);
            // The tag lets GroupNewMsgRunnable find this tip with findViewWithTag(idStr) once the
            // fetch reports new statuses; it is set only in this branch.
            holder.newMsgTip.setTag(idStr);
            ((Group)groups.get(position - 1)).hasNewMsg = 1;
            // hasNewMsg is set to 1 before the fetch, so a rebind of this group does not start
            // another request.
            WeiboTaskLauncher.fetchTagged(token, idStr, new GroupNewStatusListener(this, position, idStr));
        } else if (hasNewMsg == 1) {
            holder.newMsgTip.setVisibility(View.GONE);
        } else if (hasNewMsg == 2) {
            holder.newMsgTip.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
