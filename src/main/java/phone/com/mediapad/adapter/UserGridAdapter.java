/*
 * Shows users three to a list row: getCount groups the users list by threes and getView binds
 * slots position*3 to position*3+2, hiding any slot past the end. Each avatar comes from the
 * user's stored profile or, when that is absent, from a UsersAPI show request. Its reply is parsed
 * on a worker thread by UserInfoRequestListener and UserParseTask and applied through handler by
 * UserUpdateTask, which stores the profile and calls loadAvatar. setUsers replaces the list
 * without notifying.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.belvilio.mmutils.BitmapLoader;
import com.belvilio.mmutils.share.WeiboHelper;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.util.ArrayList;

import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.UserEntry;
import phone.com.mediapad.view.MyTextView;

public final class UserGridAdapter extends BaseAdapter {
	Context context;
	ArrayList users;
	LayoutInflater inflater;
	BitmapLoader imageLoader;
	private WeiboHelper shareHelper;
	private UsersAPI usersApi;
	/**
	 * Package visible so UserParseTask can post the profile update back through it.
	 */
	Handler handler;
	/**
	 * 0 gives grey labels and any other value white; the number of slots per row stays three
	 * either way.
	 */
	private int columns = 0;

	public UserGridAdapter(Context context, WeiboHelper shareHelper, Handler handler, int columns) {
		this.context = context;
		this.shareHelper = shareHelper;
		this.handler = handler;
		this.columns = columns;
		inflater = LayoutInflater.from(context);
		imageLoader = new BitmapLoader();
	}
	
	private UserEntry getUser(int position){
		// Out-of-range positions give null, which getView uses to hide empty slots in the last
		// row.
		return position >= 0 && position < users.size() ? (UserEntry)(users.get(position)) : null;
	}
	
	/**
	 * Package visible so UserUpdateTask can call it once a profile has been fetched; the tag is
	 * the bare path, and BackgroundImageCallback gets the icon itself.
	 */
	void loadAvatar(ImageView icon, String path){
		icon.setTag(path);
		int avatarSize = LayoutScaler.scale(8);
		// The scaled size is floored at 8.
		if(avatarSize < 8){
			avatarSize = 8;
		}
		Bitmap bmp = imageLoader.requestBitmap(avatarSize, path, new BackgroundImageCallback(this, icon), new String[] {path + "_ratio"});
		// Only a ready, unrecycled bitmap replaces the placeholder background set by
		// bindUserAvatar; otherwise the placeholder stays until the callback runs.
		if (bmp != null && !bmp.isRecycled()) {
			icon.setBackgroundColor(0);
			bmp.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			BitmapDrawable bd = new BitmapDrawable(bmp);
			icon.setBackgroundDrawable(bd);
			icon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null user leaves the slot as it is. A user without a stored profile triggers a lookup by
	 * uid, and the UsersAPI client is created once on first need and reused.
	 */
	private void bindUserAvatar(UserEntry user, ImageView avatar) {
		if(user != null) {
			avatar.setBackgroundResource(DrawableIds.weibo_setting_font_size_no_bg);
			if(user.user != null) {
				loadAvatar(avatar, user.user.avatar_large);
			}else {
				if(usersApi == null) {
					usersApi = new UsersAPI(this.shareHelper.getContext(), shareHelper.getAppKey(), WeiboHelper.getStoredToken());
				}
				// Long.parseLong throws NumberFormatException if uid is not numeric.
				usersApi.show(Long.parseLong(user.uid), new UserInfoRequestListener(this, user, avatar));
			}
		}
	}

	public ArrayList getUsers() {
		return this.users;
	}

	/**
	 * Keeps the given list by reference; call notifyDataSetChanged afterwards to refresh.
	 */
	public void setUsers(ArrayList users) {
		this.users = users;
	}

	@Override
	public int getCount() {
		// Rows are the user count divided by three, rounded up; e.g. 7 users give 3 rows, the last
		// holding one user.
		return users == null || users.isEmpty() ? 0 : (users.size() % 3 == 0 ? (users.size() / 3) : (users.size() / 3 + 1));
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ActionBarHolder holder;
		// Label colours are set only when a row is inflated; recycled rows keep them.
		if(view == null) {
			holder = new ActionBarHolder();
			view = inflater.inflate(LayoutRes.user_list_item, null);
			holder.outerLayout = (LinearLayout) view.findViewById(ResourceIds.container);
			holder.innerLayout = (LinearLayout) view.findViewById(ResourceIds.container_1);
			holder.icon = (ImageView) view.findViewById(ResourceIds.avatar_1);
			holder.label = (MyTextView) view.findViewById(ResourceIds.name_1);
			holder.layout2 = (LinearLayout) view.findViewById(ResourceIds.container_2);
			holder.icon2 = (ImageView) view.findViewById(ResourceIds.avatar_2);
			holder.label2 = (MyTextView) view.findViewById(ResourceIds.name_2);
			holder.layout3 = (LinearLayout) view.findViewById(ResourceIds.container_3);
			holder.icon3 = (ImageView) view.findViewById(ResourceIds.avatar_3);
			holder.label3 = (MyTextView) view.findViewById(ResourceIds.name_3);
			if(columns == 0) {
				holder.label.setTextColor(Color.parseColor("#808080"));
				holder.label2.setTextColor(Color.parseColor("#808080"));
				holder.label3.setTextColor(Color.parseColor("#808080"));
			}else {
				holder.label.setTextColor(Color.parseColor("#ffffff"));
				holder.label2.setTextColor(Color.parseColor("#ffffff"));
				holder.label3.setTextColor(Color.parseColor("#ffffff"));
			}
			LayoutScaler.scaleViews(context, holder.outerLayout);
			view.setTag(holder);
		}else {
			holder = (ActionBarHolder) view.getTag();
		}
		
		// Row n holds users 3n, 3n+1 and 3n+2; e.g. row 2 shows users 6, 7 and 8.
		UserEntry user = getUser(position * 3);
		UserEntry user2 = getUser(position * 3 + 1);
		UserEntry user3 = getUser(position * 3 + 2);
		
		if(user != null) {
			holder.innerLayout.setVisibility(View.VISIBLE);
			holder.label.setText(user.name);
			bindUserAvatar(user, holder.icon);
			// A new listener on every bind, so a recycled row opens the user it now shows.
			holder.innerLayout.setOnClickListener(new UserItemLeftClickListener(this, user));
		}else {
			// INVISIBLE keeps the empty slot's space, so the remaining slots stay in their
			// columns.
			holder.innerLayout.setVisibility(View.INVISIBLE);
		}
		
		if(user2 != null) {
			holder.layout2.setVisibility(View.VISIBLE);
			holder.label2.setText(user2.name);
			bindUserAvatar(user2, holder.icon2);
			holder.layout2.setOnClickListener(new UserItemMiddleClickListener(this, user2));
		}else {
			holder.layout2.setVisibility(View.INVISIBLE);
		}
		
		if(user3 != null) {
			holder.layout3.setVisibility(View.VISIBLE);
			holder.label3.setText(user3.name);
			bindUserAvatar(user3, holder.icon3);
			holder.layout3.setOnClickListener(new UserItemRightClickListener(this, user3));
		}else {
			holder.layout3.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}
}
