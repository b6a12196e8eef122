/*
 * On the UI thread, shows the not-yet-recommended state. The icon and the label both get listeners
 * that request a recommendation, and take the recommend background, text and colour.
 */
package phone.com.mediapad.adapter;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;

final class RecommendStateRunnable implements Runnable
{
	RecommendStateRunnable(RecommendCheckRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		// Each view is null-checked and updated on its own, so a missing icon does not stop the
		// label from updating.
		if (parent.adapter.recommendView != null)
		{
			parent.adapter.recommendView.setOnClickListener(new RecommendClickListener(this));
			parent.adapter.recommendView.setBackgroundResource(DrawableIds.weibo_detail_recommend_to);
		}
		if (parent.adapter.recommendText != null)
		{
			parent.adapter.recommendText.setOnClickListener(new RecommendTextClickListener(this));
			parent.adapter.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommend_to));
			parent.adapter.recommendText.setTextColor(AppContext.context.getResources().getColor(ColorRes.weibo_detail_recommend_to_color));
		}
	}

	final RecommendCheckRunnable parent;
}
