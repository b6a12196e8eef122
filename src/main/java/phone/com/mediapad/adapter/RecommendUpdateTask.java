/*
 * Switches the adapter's recommend button and text to their recommended look. RecommendCallback
 * posts it through the adapter's handler after a recommendation succeeds. Either view may be null
 * and is then skipped.
 */
package phone.com.mediapad.adapter;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;

final class RecommendUpdateTask implements Runnable {
    RecommendUpdateTask(RecommendCallback paramRecommendCallback) {
        this.parent = paramRecommendCallback;
    }

    final RecommendCallback parent;

    @Override
    public final void run() {
        if (this.parent.parent.recommendView != null) {
            // Clearing the listener makes further clicks on the button do nothing.
            this.parent.parent.recommendView.setOnClickListener(null);
            this.parent.parent.recommendView.setBackgroundResource(DrawableIds.weibo_detail_recommended);
        }
        if (this.parent.parent.recommendText != null) {
            this.parent.parent.recommendText.setOnClickListener(null);
            // An index of 3 shows the count text filled with 3. An index of 1 or less shows the
            // weibo_detail_recommended_first text.
            if (this.parent.parent.index > 1) {
                this.parent.parent.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_count, Integer.valueOf(this.parent.parent.index)));
            } else {
                this.parent.parent.recommendText.setText(AppContext.context.getString(StringRes.weibo_detail_recommended_first));
            }
            this.parent.parent.recommendText.setTextColor(AppContext.context.getResources().getColor(ColorRes.weibo_detail_recommended_color));
        }
    }
}
