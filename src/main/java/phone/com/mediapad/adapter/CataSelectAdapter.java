/*
 * Lists CataItem entries as selectable rows, each showing a name and an on or off icon depending
 * on whether the item's id is in selectedIds. Each bind attaches a new UserSelectClickListener for
 * the current item to the row container. getSelectedIds exposes the same list the icons are
 * checked against, so callers see changes made to it.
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

import java.util.ArrayList;

import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.view.MyTextView;

public final class CataSelectAdapter extends BaseAdapter{

    private Context context;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private ArrayList items;
    private Handler handler;
    private ListView listView;
    private LayoutInflater inflater;
    /**
     * Ids are matched with equals through contains; the list starts empty and is the live list
     * that getSelectedIds returns.
     */
    ArrayList selectedIds = new ArrayList();
    

    public CataSelectAdapter(Context context, ArrayList items, Handler handler, ListView listView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.handler = handler;
        this.listView = listView;
    }

    @Override
    public int getCount() {
	return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
	return items.get(position);
    }
    
    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList getSelectedIds() {
        return selectedIds;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	RecommendHolder holder = null;

	if (convertView == null) {
	    holder = new RecommendHolder();
	    convertView = inflater.inflate(LayoutRes.choose_cata_list_item, null);
	    holder.layout = (RelativeLayout) convertView.findViewById(ResourceIds.container);
	    holder.icon = (ImageView) convertView.findViewById(ResourceIds.select_status);
	    holder.label = (MyTextView) convertView.findViewById(ResourceIds.name);
	    // Scaling runs only on a newly inflated row.
	    LayoutScaler.scaleViews(context, holder.layout);
	    convertView.setTag(holder);
	} else {
	    holder = (RecommendHolder) convertView.getTag();
	    // A recycled view with no RecommendHolder tag is dropped and a fresh row is inflated in
	    // its place, so the holder fields used below are always set.
	    if(holder == null) {
		holder = new RecommendHolder();
		convertView = inflater.inflate(LayoutRes.choose_cata_list_item, null);
		holder.layout = (RelativeLayout) convertView.findViewById(ResourceIds.container);
		holder.icon = (ImageView) convertView.findViewById(ResourceIds.select_status);
		holder.label = (MyTextView) convertView.findViewById(ResourceIds.name);
		LayoutScaler.scaleViews(context, holder.layout);
		convertView.setTag(holder);
	    }
	}


	CataItem mRecommendInfo = (CataItem) items.get(position);
	holder.label.setText(mRecommendInfo.getName());
	// A new listener on each bind keeps a recycled row tied to the item now at this position.
	holder.layout.setOnClickListener(new UserSelectClickListener(this, mRecommendInfo));

	// The icon is set in both branches, so a recycled row never keeps the previous item's state.
	if(selectedIds.contains(mRecommendInfo.getId())) {
	    holder.icon.setImageResource(DrawableIds.comment_repost_on);
	} else {
	    holder.icon.setImageResource(DrawableIds.comment_repost_off);
	}
	
	return convertView;
    }
}
