/*
 * Posted to the handler by PicProcessTask to refresh the picture list after a picture is added.
 */
package phone.com.mediapad.adapter;

final class NotifyAdapterTask implements Runnable {

	final PicProcessTask task;

	NotifyAdapterTask(PicProcessTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.adapter.notifyDataSetChanged();
	}

}
