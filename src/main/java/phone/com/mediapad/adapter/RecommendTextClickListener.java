/*
 * Tap on the recommend label in the clickable state; does the same as the icon listener and
 * requests a recommendation for the adapter's status.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class RecommendTextClickListener implements View.OnClickListener
{
	RecommendTextClickListener(RecommendStateRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(View p)
	{
		parent.parent.adapter.requestRecommend(parent.parent.adapter.status);
	}

	final RecommendStateRunnable parent;
}
