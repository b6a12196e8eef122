package phone.com.mediapad.timeline;

import java.util.ArrayList;

import phone.com.mediapad.adapter.WeiboListAdapter;

/**
 * Appends a load-more page to the adapter on the list's own thread and tells the list at once;
 * the loaders that fetch the page run on their own threads.
 */
final class AppendRowsTask implements Runnable {
	private final WeiboListAdapter adapter;
	private final ArrayList rows;
	private final boolean favorites;

	AppendRowsTask(WeiboListAdapter adapter, ArrayList rows, boolean favorites) {
		this.adapter = adapter;
		this.rows = rows;
		this.favorites = favorites;
	}

	@Override
	public final void run() {
		if (favorites) {
			adapter.addFavorites(rows);
		} else {
			adapter.addStatuses(rows);
		}
		adapter.notifyDataSetChanged();
	}
}
