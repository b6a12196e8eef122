/*
 * Tap on the recommend icon in the clickable state; asks the detail adapter to recommend its
 * current status.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener
{
	RecommendClickListener(RecommendStateRunnable parent)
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
