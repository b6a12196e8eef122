/*
 * Supplies rows for a group picker. Each row shows a Group's name and an on or off icon, depending
 * on whether its idStr is in selectedIds. getView reuses rows through a ViewHolder kept as the
 * view tag, and scales only freshly inflated rows with LayoutScaler. Each bind attaches a new
 * GroupClickListener that holds this adapter and the row's group. Callers read the chosen ids
 * through getSelectedIds.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import com.sina.weibo.sdk.openapi.models.Group;

import java.util.ArrayList;

import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyTextView;

/**
 * 选择分组列表适配器
 */
public final class GroupListAdapter extends BaseAdapter
{

	public GroupListAdapter(Context context, ArrayList groups, Handler handler, ListView listView)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.handler = handler;
		this.listView = listView;
	}

	/**
	 * Returns the live list, not a copy, so callers see later changes and can alter the selection.
	 */
	public final ArrayList getSelectedIds()
	{
		return selectedIds;
	}

	@Override
	public final int getCount()
	{
		// A null group list shows as an empty list; getItem and getView still index groups
		// directly.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public final Object getItem(int pos)
	{
		return (Group)groups.get(pos);
	}

	@Override
	public final long getItemId(int id)
	{
		// The row position doubles as the item id.
		return id;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(LayoutRes.choose_group_list_item, null);

			holder.container = (RelativeLayout)convertView.findViewById(ResourceIds.container);
			holder.icon = (ImageView)convertView.findViewById(ResourceIds.select_status);
			holder.textView = (MyTextView)convertView.findViewById(ResourceIds.name);
			LayoutScaler.scaleViews(context, holder.container);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
			// A recycled view without a ViewHolder tag is not reused; a fresh row is inflated so a
			// holder is always present below.
			if (holder == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(LayoutRes.choose_group_list_item, null);

				holder.container = (RelativeLayout)convertView.findViewById(ResourceIds.container);
				holder.icon = (ImageView)convertView.findViewById(ResourceIds.select_status);
				holder.textView = (MyTextView)convertView.findViewById(ResourceIds.name);
				LayoutScaler.scaleViews(context, holder.container);

				convertView.setTag(holder);
			}
		}

		final Group group = (Group)groups.get(pos);
		holder.textView.setText(group.name);
		// A new listener on every bind keeps a recycled row from acting on the group it showed
		// before.
		holder.container.setOnClickListener(new GroupClickListener(this, group));
		// The icon is set in both branches because a recycled row keeps the previous row's image.
		if (selectedIds.contains(group.idStr))
		{
			holder.icon.setImageResource(DrawableIds.comment_repost_on);
		}
		else
		{
			holder.icon.setImageResource(DrawableIds.comment_repost_off);
		}

		return convertView;
	}

	private Handler handler;
	private Context context;
	private LayoutInflater inflater;
	private ListView listView;
	private ArrayList groups;

	/**
	 * Holds Group idStr values tested with contains; it is package-private, so other classes in
	 * this package can change it.
	 */
	ArrayList selectedIds = new ArrayList();
}
