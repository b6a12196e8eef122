package phone.com.mediapad.timeline;

import phone.com.mediapad.receiver.ConnectivityListener;

/**
 * Holds the fragment and reloads it when the network is back.
 */
final class ReceiverListenerAdapter implements ConnectivityListener {
	final WeiboListFragment owner;

	ReceiverListenerAdapter(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}

	/** 网络恢复后重新加载 */
	@Override
	public final void onConnected() {
		owner.reload();
	}
}
