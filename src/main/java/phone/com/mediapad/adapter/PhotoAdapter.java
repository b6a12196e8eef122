/*
 * Binds AlbumImage items to cells that show each image from its local path, with a selection cover
 * shown when the path is in selectedPaths. selectedPaths is the list passed in. It is shared with
 * PhotoClickListener, which adds or removes paths on a tap, up to maxSelect, and then notifies the
 * SelectionListener. getView recycles cells through PhotoHolder tags and sets the cover and click
 * listener on every bind.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.AlbumImage;

public final class PhotoAdapter extends BaseAdapter{
    
    private Context context;
    private ArrayList photos;
    private LayoutInflater inflater;
    /**
     * Holds the cell bound most recently; getView reassigns it on every call.
     */
    private PhotoHolder holder;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ImageLoadingListener loadingListener;
    SelectionListener listener;
    /**
     * The same list object the caller passed in; tapping cells changes it in place.
     */
    ArrayList selectedPaths;
    /**
     * Upper bound on the size of selectedPaths, enforced by PhotoClickListener; a value of 0
     * blocks every new selection.
     */
    int maxSelect;

    public PhotoAdapter(ArrayList photos, ArrayList selectedPaths, int max, Context context, ImageLoadingListener loadingListener, ImageLoader imageLoader, DisplayImageOptions options) {
	this.photos = photos;
        this.selectedPaths = selectedPaths;
        this.maxSelect = max;
	this.context = context;
        inflater = LayoutInflater.from(context);
        this.loadingListener = loadingListener;
        this.imageLoader = imageLoader;
        this.displayOptions = options;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so visible cells change
     * only after the caller does.
     */
    public void setItems(ArrayList photos) {
        this.photos = photos;
    }

    /**
     * May stay null; PhotoClickListener checks for null before calling it.
     */
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
	return photos.size();
    }

    @Override
    public Object getItem(int position) {
	return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	View view = convertView;
	if (convertView == null) {
	    view = inflater.inflate(LayoutRes.multialbum_item, null);
	    holder = new PhotoHolder();
	    holder.image = (ImageView) view.findViewById(ResourceIds.photoalbum_item_image);
            holder.selectedCover= (RelativeLayout) view.findViewById(ResourceIds.selected_cover);
	    view.setTag(holder);
	    // Scaling runs only on a newly inflated cell.
	    LayoutScaler.scaleViews(context, (ViewGroup) view);
	} else {
	    holder = (PhotoHolder) view.getTag();
	}

        AlbumImage image =(AlbumImage) photos.get(position);
	imageLoader.displayImage("file://" + image.getPath(), holder.image, displayOptions, loadingListener);
        // The cover is set in both branches, so a recycled cell never shows the previous image's
        // selection.
        if(selectedPaths.contains(image.getPath())) {
            holder.selectedCover.setVisibility(View.VISIBLE);
        } else {
            holder.selectedCover.setVisibility(View.GONE);
        }
        final RelativeLayout selectedCover = holder.selectedCover;
        // A new listener on each bind ties the cell to the image now at this position and to this
        // cell's own cover.
        view.setOnClickListener(new PhotoClickListener(this, image, selectedCover));
	return view;
    }
}
