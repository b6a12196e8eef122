/*
 * Sends the composed post on click; the adapter's context must be a SendWeiboAct, or the cast
 * throws ClassCastException.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.act.SendWeiboAct;

final class ComposeClickListener implements View.OnClickListener {

	final WeiboPicAdapter adapter;

	ComposeClickListener(WeiboPicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		((SendWeiboAct) adapter.context).send();
	}

}
