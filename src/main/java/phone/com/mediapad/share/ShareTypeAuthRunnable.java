/*
 * Publishes to Evernote on the handler after login on the international host, following four
 * parent links back to ShareActivity.
 */
package phone.com.mediapad.share;

final class ShareTypeAuthRunnable implements Runnable {
	final ShareTypeAuthCallback parentTask;

	ShareTypeAuthRunnable(final ShareTypeAuthCallback parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		ShareActivity
				.publishToEvernote(parentTask.parentTask.parentTask.parentTask.activity);
	}
}
