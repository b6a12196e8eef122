/*
 * Runnable that turns the adapter footer on, guarded against the fragment having no adapter.
 */
package phone.com.mediapad.timeline;

final class LoadMoreFooterTask implements Runnable {
	final WeiboListFragment owner;

	LoadMoreFooterTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(true);
		}
	}
}
