/*
 * Click handler that forwards a click to the pager adapter's listener by calling onFinished, and
 * does nothing when no listener is set.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	final PicturePagerAdapter owner;
	
	CallbackClickListener(PicturePagerAdapter adapter){owner=adapter;}
	
	@Override
	public final void onClick(View arg0) {
		if (owner.listener != null) {
			owner.listener.onFinished();
		}
	}
}
