/*
 * Shows the already-recommended state found by RecommendCheckRunnable. The icon and label stop
 * responding to taps and take the recommended background, text and colour.
 */
package phone.com.mediapad.adapter;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;

final class RecommendedStateRunnable implements Runnable
{
	RecommendedStateRunnable(RecommendCheckRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		if (parent.adapter.recommendView != null)
		{
			parent.adapter.recommendView.setOnClickListener(null);
			parent.adapter.recommendView.setBackgroundResource(DrawableIds.weibo_detail_recommended);
		}
		if (parent.adapter.recommendText != null)
		{
			parent.adapter.recommendText.setOnClickListener(null);
			// index is the stored recommend total; values above 1 go into the count string, and 1
			// or less use the first-recommender text.
			if (parent.adapter.index > 1)
			{
				parent.adapter.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_count, parent.adapter.index));
			}
			else
			{
				parent.adapter.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_first));
			}
			parent.adapter.recommendText.setTextColor(AppContext.context.getResources().getColor(ColorRes.weibo_detail_recommended_color));
		}
	}

	final RecommendCheckRunnable parent;
}
