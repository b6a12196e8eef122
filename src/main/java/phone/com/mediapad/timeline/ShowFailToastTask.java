/*
 * Runnable that shows a CustomToast built from the owner's activity with the value 2 and no text
 * set. Any exception thrown while building or showing it is dropped.
 */
package phone.com.mediapad.timeline;

import phone.com.mediapad.view.CustomToast;

final class ShowFailToastTask implements Runnable {

	final WeiboListFragment owner;

	ShowFailToastTask(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			CustomToast toast = new CustomToast(owner.getActivity(), 2);
			toast.show();
		} catch (Exception e) {
		}
	}

}
