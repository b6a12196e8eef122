/*
 * Posted to the UI thread by CancelRecordRequest once the server replies with state ok, and
 * reports onToggle(true) to the listener.
 */
package phone.com.mediapad.weibo;

final class CancelSucceededCallback implements Runnable {
	private final String id;
	private final LoadCallback listener;
	final CancelRecordRequest owner;
	
	CancelSucceededCallback(CancelRecordRequest owner, LoadCallback listener, String id) {
		this.owner = owner;
		this.listener = listener;
		this.id = id;
	}
	
	public final void run() {
		LoadCallback listener = this.listener;
		String id = this.id;
		listener.onToggle(true);
	}
}
