/*
 * Loads the album folders off the UI thread and stores them on the activity. Then posts
 * AlbumAdapterSetter to the UI handler, so the adapter is built only after albums is set.
 */
package phone.com.mediapad.act;

final class AlbumDataLoader implements Runnable {
	final MultiAlbumActivity activity;

	AlbumDataLoader(MultiAlbumActivity multiAlbumActivity) {
		this.activity = multiAlbumActivity;
	}

	@Override
	public final void run() {
		this.activity.albums = MultiAlbumActivity.loadAlbums(this.activity);
		this.activity.uiHandler.post(new AlbumAdapterSetter(this));
	}
}
