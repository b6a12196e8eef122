/*
 * Runnable that only ends the owner list view's refreshing state, leaving the loading view and
 * footer as they are.
 */
package phone.com.mediapad.timeline;

final class StopLoadingTask implements Runnable {

	final WeiboListFragment owner;

	StopLoadingTask(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.listView.finishRefreshing();
	}

}
