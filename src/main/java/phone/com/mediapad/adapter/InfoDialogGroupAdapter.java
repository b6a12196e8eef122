/*
 * Backs the list in a group-picker dialog. Row 0 is a single header with entries for the user's
 * own posts and the friend group, and each later row shows one Group. Every entry keeps a load
 * state: 0 not requested, 1 requested, 2 new messages. Binding an entry in state 0 moves it to 1
 * and starts a fetch. For the header entries, the fetch callback sets state 2 and posts the tip
 * update through the handler. The header click listeners reset the state to 0, open a fragment
 * through the MainActivity context and cancel the dialog.
 */
package phone.com.mediapad.adapter;

import android.app.Dialog;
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

public final class InfoDialogGroupAdapter extends BaseAdapter {

	// Load states: 0 = not requested, 1 = requested, 2 = new messages found
	private MyTextView myText;
	/**
	 * Written by the fetch callback and the click listener as well as by getView, so all three
	 * must agree on the 0/1/2 meaning.
	 */
	public int myLoadState = 0;
	View myNewMsgTip;

	private MyTextView friendGroupText;
	public int friendGroupLoadState = 0;
	View friendGroupNewMsgTip;

	/**
	 * Inflated once and returned for every row-0 bind.
	 */
	private RelativeLayout headerLayout;

	Context context;
	private LayoutInflater inflater;

	/**
	 * Raw list of Group objects; every element is cast to Group when read.
	 */
	ArrayList groups;

	Dialog dialog;
	Handler handler;
	ListView listView;
	private View groupWeiboNewMsgTip;
	private MyTextView groupWeiboText;
	private Oauth2AccessToken accessToken;

	public InfoDialogGroupAdapter(Context context, ArrayList groups, Dialog dialog, Handler handler, ListView listView, Oauth2AccessToken accessToken) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;

		this.dialog = dialog;
		this.handler = handler;
		this.listView = listView;

		this.accessToken = accessToken;
	}

	public final void setAccessToken(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public final void setGroups(ArrayList groups) {
		this.groups = groups;
	}

	/**
	 * Adds one row for the header. With null groups only the header shows; 3 groups give 4 rows.
	 */
	@Override
	public final int getCount() {
		if (groups == null) {
			return 1;
		} else {
			return groups.size() + 1;
		}
	}

	@Override
	public final Object getItem(int position) {
		if (position == 0) {
			return null;
		} else {
			return (Group) groups.get(position - 1);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (position == 0) {
			// The convertView is ignored for row 0, so the same header layout is reused on every
			// call.
			if (headerLayout == null) {
				headerLayout = (RelativeLayout) inflater.inflate(LayoutRes.group_list_first_item, null);
				myText = (MyTextView) headerLayout.findViewById(ResourceIds.my);
				myNewMsgTip = headerLayout.findViewById(ResourceIds.my_new_msg_tip);

				friendGroupText = (MyTextView) headerLayout.findViewById(ResourceIds.friendGroup);
				friendGroupNewMsgTip = headerLayout.findViewById(ResourceIds.friendGroup_new_msg_tip);

				groupWeiboText = (MyTextView) headerLayout.findViewById(ResourceIds.groupWeibo);
				groupWeiboNewMsgTip = headerLayout.findViewById(ResourceIds.groupWeibo_new_msg_tip);

				LayoutScaler.scaleViews(context, headerLayout);
			}

			// New listener objects are attached on every header bind.
			myText.setOnClickListener(new MyWeiboClickListener(this));

			friendGroupText.setOnClickListener(new FriendGroupClickListener(this));

			if (myLoadState == 0) {
				myNewMsgTip.setVisibility(View.GONE);

				// Setting 1 before the fetch stops the frequent repeated getView calls from
				// launching duplicate mention requests.
				myLoadState = 1;

				WeiboTaskLauncher.fetchMentions(accessToken, new MyWeiboLoadCallback(this));
			} else if (myLoadState == 1) {
				myNewMsgTip.setVisibility(View.GONE);
			} else if (myLoadState == 2) {
				myNewMsgTip.setVisibility(View.VISIBLE);
			}

			if (friendGroupLoadState == 0) {
				friendGroupNewMsgTip.setVisibility(View.GONE);

				friendGroupLoadState = 1;

				// The tip becomes visible later, when FriendGroupLoadCallback sets state 2 and
				// posts to the handler.
				WeiboTaskLauncher.fetchTimeline(accessToken, new FriendGroupLoadCallback(this));
			} else if (friendGroupLoadState == 1) {
				friendGroupNewMsgTip.setVisibility(View.GONE);
			} else if (friendGroupLoadState == 2) {
				friendGroupNewMsgTip.setVisibility(View.VISIBLE);
			}

			return headerLayout;
		} else {
			ItemHolder holder;

			// A null convertView, or a recycled one with no holder tag, gets a freshly inflated
			// row. The untagged case covers the header layout, which is never given a tag.
			if (view == null) {
				holder = new ItemHolder();

				view = inflater.inflate(LayoutRes.group_list_item, null);

				holder.container = (RelativeLayout) view.findViewById(ResourceIds.container);
				holder.name = (MyTextView) view.findViewById(ResourceIds.name);
				holder.newMsgTip = view.findViewById(ResourceIds.new_msg_tip);

				LayoutScaler.scaleViews(context, holder.container);

				view.setTag(holder);
			} else {
				holder = (ItemHolder) view.getTag();

				if (holder == null) {
					holder = new ItemHolder();

					view = inflater.inflate(LayoutRes.group_list_item, null);

					holder.container = (RelativeLayout) view.findViewById(ResourceIds.container);
					holder.name = (MyTextView) view.findViewById(ResourceIds.name);
					holder.newMsgTip = view.findViewById(ResourceIds.new_msg_tip);

					LayoutScaler.scaleViews(context, holder.container);

					view.setTag(holder);
				}
			}

			// Indexes are shifted by one because row 0 is the header.
			final String groupName = ((Group) groups.get(position - 1)).name;
			final String tagId = ((Group) groups.get(position - 1)).idStr;
			final int state = ((Group) groups.get(position - 1)).hasNewMsg;

			holder.name.setText(groupName);

			holder.name.setOnClickListener(new GroupOpenListener(this, position, groupName, tagId));

			// hasNewMsg uses the same 0/1/2 states. State 0 marks the group as requested and
			// starts a tagged fetch.
			if (state == 0) {
				holder.newMsgTip.setVisibility(View.GONE);
				// Tagging the tip with the group id lets it be found later with findViewWithTag.
				holder.newMsgTip.setTag(tagId);

				((Group) groups.get(position - 1)).hasNewMsg = 1;

				// The flag was set to 1 just above, so rebinding this row while the request runs
				// starts no second fetch.
				WeiboTaskLauncher.fetchTagged(accessToken, tagId, new GroupTipListener(this, position, tagId));
			} else if (state == 1) {
				holder.newMsgTip.setVisibility(View.GONE);
			} else if (state == 2) {
				holder.newMsgTip.setVisibility(View.VISIBLE);
			}

			return view;
		}
	}

}
