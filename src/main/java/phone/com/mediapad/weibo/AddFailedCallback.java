/*
 * Posted to the UI thread by AddRecordRequest when the add call throws or its reply is not ok, and
 * reports onFlag(false) to the listener.
 */
package phone.com.mediapad.weibo;

final class AddFailedCallback implements Runnable {
	private final String id;
	private final LoadCallback listener;
	final AddRecordRequest owner;
	
	AddFailedCallback(AddRecordRequest owner, LoadCallback listener, String id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}
	
	public final void run() {
		LoadCallback listener = this.listener;
		String id = this.id;
		listener.onFlag(false);
	}
}
