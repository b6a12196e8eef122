package phone.com.mediapad.timeline;

/**
 * Shows the list header in its refreshing state while a refresh request runs.
 */
final class RefreshStartTask implements Runnable {
	final WeiboListFragment owner;

	RefreshStartTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		owner.listView.startRefreshing();
	}
}
