/*
 * Runnable that makes the owner's adapter footer visible, provided owner.adapter is not null.
 */
package phone.com.mediapad.timeline;

final class ShowAdapterFooterNext implements Runnable {

	final WeiboListFragment owner;

	ShowAdapterFooterNext(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.adapter != null) {
			owner.adapter.setFooterVisible(true);
		}
	}

}
