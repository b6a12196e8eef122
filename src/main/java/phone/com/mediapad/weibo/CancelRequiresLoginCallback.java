/*
 * Posted to the UI thread by WeiboReadRecords.cancelRecord when no session is logged in, reporting
 * onToggle(false) without contacting the server.
 */
package phone.com.mediapad.weibo;

final class CancelRequiresLoginCallback implements Runnable {
	private final String id;
	private final LoadCallback listener;
	final WeiboReadRecords owner;
	
	CancelRequiresLoginCallback(WeiboReadRecords owner, LoadCallback listener, String id) {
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
