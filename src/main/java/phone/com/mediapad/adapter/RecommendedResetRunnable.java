/*
 * After a fresh count arrives, puts the recommend icon and label in the recommended state. Their
 * listeners are removed and the label text depends on adapter.index.
 */
package phone.com.mediapad.adapter;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;

final class RecommendedResetRunnable implements Runnable
{
	RecommendedResetRunnable(RecommendCountCheckRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		if (parent.parent.adapter.recommendView != null)
		{
			// Removing the listener makes further taps on the icon do nothing.
			parent.parent.adapter.recommendView.setOnClickListener(null);
			parent.parent.adapter.recommendView.setBackgroundResource(DrawableIds.weibo_detail_recommended);
		}
		if (parent.parent.adapter.recommendText != null)
		{
			parent.parent.adapter.recommendText.setOnClickListener(null);
			// Totals above 1 are formatted into the count string, so 3 shows the count text with
			// 3; 0 or 1 shows the first-recommender text.
			if (parent.parent.adapter.index > 1)
			{
				parent.parent.adapter.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_count, parent.parent.adapter.index));
			}
			else
			{
				parent.parent.adapter.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_first));
			}
			parent.parent.adapter.recommendText.setTextColor(AppContext.context.getResources().getColor(ColorRes.weibo_detail_recommended_color));
		}
	}

	final RecommendCountCheckRunnable parent;
}
