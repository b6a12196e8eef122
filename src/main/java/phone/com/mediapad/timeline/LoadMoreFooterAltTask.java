/*
 * Runnable that makes the adapter footer visible. The call is skipped when the fragment has no
 * adapter.
 */
package phone.com.mediapad.timeline;

final class LoadMoreFooterAltTask implements Runnable {
	final WeiboListFragment owner;

	LoadMoreFooterAltTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(true);
		}

	}
}
