/*
 * Close-button handler that finishes the adapter's context with a slide-out transition. The
 * context must be an Activity, or the casts throw ClassCastException.
 */
package phone.com.mediapad.adapter;

import android.app.Activity;
import android.view.View;

import app.resource.AnimRes;

final class CloseClickListener implements View.OnClickListener{

	final WeiboPicAdapter adapter;
	
	CloseClickListener(WeiboPicAdapter picAdapter){adapter=picAdapter;}
	
	@Override
	public final void onClick(View arg0) {
		((Activity) adapter.context).finish();
		((Activity) adapter.context).overridePendingTransition(
				AnimRes.push_left_in, AnimRes.push_right_out);
	}
	
}
