package phone.com.mediapad.timeline;

import phone.com.mediapad.receiver.ConnectivityListener;

/**
 * Holds only the fragment and declares no listener methods of its own.
 */
final class ReceiverListenerAdapter implements ConnectivityListener {
	final WeiboListFragment owner;

	ReceiverListenerAdapter(WeiboListFragment weiboListFragment) {
		this.owner = weiboListFragment;
	}
}
