/*
 * Runnable with the same body as ShowAdapterFooter: it shows the owner adapter's footer when an
 * adapter exists.
 */
package phone.com.mediapad.timeline;

final class ShowAdapterFooterAfterFavorite implements Runnable {

	final WeiboListFragment owner;

	ShowAdapterFooterAfterFavorite(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(true);
		}
	}

}
