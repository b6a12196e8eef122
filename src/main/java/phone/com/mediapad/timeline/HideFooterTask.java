/*
 * Runnable that hides the list adapter's footer and does nothing while the fragment has no
 * adapter.
 */
package phone.com.mediapad.timeline;

final class HideFooterTask implements Runnable {
	final WeiboListFragment owner;

	HideFooterTask(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(false);
		}
	}
}
