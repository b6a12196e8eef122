/*
 * Opens an album: switches the activity to mode 2, hides the album list, and shows the image grid
 * titled with the folder's name and the right button.
 */
package phone.com.mediapad.act;

import android.view.View;
import android.widget.AdapterView;

import phone.com.mediapad.adapter.PhotoAdapter;
import phone.com.mediapad.model.AlbumFolder;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final MultiAlbumActivity activity;

	AlbumItemClickListener(MultiAlbumActivity multiAlbumActivity) {
		this.activity = multiAlbumActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		this.activity.currentMode = 2;
		AlbumFolder folder = (AlbumFolder) this.activity.albums.get(position);
		this.activity.albumListView.setVisibility(View.GONE);
		this.activity.imageGridView.setVisibility(View.VISIBLE);
		this.activity.titleBar.setTitle(folder.getName());
		this.activity.titleBar.showRightButton();
		// The grid adapter is created only for the first album opened. It is given the shared
		// selectedImages list, maxCount and a selection callback, and later albums reuse it.
		if (this.activity.albumImageAdapter == null) {
			this.activity.albumImageAdapter = new PhotoAdapter(folder.getBitList(),
					this.activity.selectedImages, this.activity.maxCount,
					this.activity, this.activity.imageLoadListener,
					MultiAlbumActivity.imageLoader, MultiAlbumActivity.displayOptions);
			this.activity.imageGridView
					.setAdapter(this.activity.albumImageAdapter);
			this.activity.albumImageAdapter
					.setSelectionListener(new AlbumSelectionCallback(this));
		} else {
			this.activity.albumImageAdapter.setItems(folder.getBitList());
			// Switching albums discards any earlier selection before the grid redraws.
			this.activity.selectedImages.clear();
			this.activity.albumImageAdapter.notifyDataSetChanged();
		}
	}
}
