/*
 * Binds a list of AlbumFolder objects to album rows, each showing the folder's cover image and a
 * label with its name and image count. getView inflates a row only when the list offers no view to
 * recycle. It caches the row's child views in an AlbumHolder stored as the view tag, and it
 * rebinds the image and label on every call.
 */
package phone.com.mediapad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.model.AlbumFolder;

public final class AlbumAdapter extends BaseAdapter{

    private Context context;
    /**
     * Raw list whose elements are cast to AlbumFolder in getView; getCount reads its size
     * directly, so it must not be null.
     */
    private List folders;
    private LayoutInflater inflater;
    /**
     * Holds the row bound most recently; getView reassigns it on every call.
     */
    private AlbumHolder holder;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ImageLoadingListener loadingListener;

    public AlbumAdapter(List folders, Context context, ImageLoadingListener loadingListener1, ImageLoader imageLoader1, DisplayImageOptions options) {
        this.folders = folders;
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingListener = loadingListener1;
        imageLoader = imageLoader1;
        displayOptions = options;
    }

    @Override
    public int getCount() {
	return folders.size();
    }

    @Override
    public Object getItem(int position) {
	return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	View view = convertView;
	if (convertView == null) {
	    // Inflated without a parent and scaled only here, so a recycled row keeps the scaling it
	    // got when it was first inflated.
	    view = inflater.inflate(LayoutRes.multialbum_folder_item, null);
	    holder = new AlbumHolder();
	    holder.image = (ImageView) view.findViewById(ResourceIds.photoalbum_item_image);
	    holder.name = (TextView) view.findViewById(ResourceIds.photoalbum_item_name);
	    view.setTag(holder);
	    LayoutScaler.scaleViews(context, (ViewGroup) view);
	} else {
	    holder = (AlbumHolder) view.getTag();
	}

	AlbumFolder folder = (AlbumFolder) folders.get(position);
	imageLoader.displayImage("file://" + folder.getCover(), holder.image, displayOptions, loadingListener);
	// Label is the name, then the count in brackets; for example, a folder "Camera" with 12 images
	// shows "Camera ( 12 )".
	holder.name.setText(((AlbumFolder) folders.get(position)).getName() + " ( " + ((AlbumFolder) folders.get(position)).getCount() + " )");
	return view;
    }
}
