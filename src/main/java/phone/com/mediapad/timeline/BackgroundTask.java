package phone.com.mediapad.timeline;

/**
 * Runs after the cached page is shown: reloads the list from the network.
 */
final class BackgroundTask implements Runnable {
	final WeiboListFragment owner;

	BackgroundTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		WeiboListFragment.refresh(owner);
	}
}
