/*
 * Posted first by StatusLoadTask.run so that the list's refreshing state ends on the UI thread
 * whatever the parse result.
 */
package phone.com.mediapad.timeline;

final class RefreshAdapterTask implements Runnable {
	final StatusLoadTask owner;

	RefreshAdapterTask(StatusLoadTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		owner.holder.owner.listView.finishRefreshing();
	}
}
