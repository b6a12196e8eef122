/*
 * Posted to the UI thread by CancelRecordRequest when the cancel call throws or its reply is not
 * ok, and reports onToggle(false).
 */
package phone.com.mediapad.weibo;

final class CancelFailedCallback implements Runnable {
	private final String id;
	private final LoadCallback listener;
	final CancelRecordRequest owner;
	
	CancelFailedCallback(CancelRecordRequest owner, LoadCallback listener, String id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}
	
	public final void run() {
		LoadCallback listener = this.listener;
		String id = this.id;
		listener.onToggle(false);
	}
}
