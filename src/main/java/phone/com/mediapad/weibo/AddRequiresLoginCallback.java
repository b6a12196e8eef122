/*
 * Posted to the UI thread by WeiboReadRecords.addRecord when no session is logged in, reporting
 * onFlag(false) without any network call.
 */
package phone.com.mediapad.weibo;

final class AddRequiresLoginCallback implements Runnable {
	private final String id;
	private final LoadCallback listener;
	final WeiboReadRecords owner;
	
	AddRequiresLoginCallback(WeiboReadRecords owner, LoadCallback listener, String id) {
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
