/*
 * Posted to the UI thread by AlbumDataLoader once the albums are loaded. Builds the album adapter
 * from the activity's albums and the shared image loader and options, then attaches it to the
 * album list view.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.adapter.AlbumAdapter;

final class AlbumAdapterSetter implements Runnable {
	final AlbumDataLoader task;

	AlbumAdapterSetter(AlbumDataLoader albumDataLoader) {
		this.task = albumDataLoader;
	}

	@Override
	public final void run() {
		this.task.activity.albumFolderAdapter = new AlbumAdapter(this.task.activity.albums,
				this.task.activity, this.task.activity.imageLoadListener,
				MultiAlbumActivity.imageLoader, MultiAlbumActivity.displayOptions);
		this.task.activity.albumListView
				.setAdapter(this.task.activity.albumFolderAdapter);
	}
}
