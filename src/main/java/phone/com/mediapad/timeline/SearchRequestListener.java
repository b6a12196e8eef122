/*
 * Handles the search request's outcome. A successful response goes to a new background thread
 * running SearchTask. A WeiboException shows a search-failure toast, restores the plain search
 * icon, stops its animation and clears the click listener's loading flag.
 */
package phone.com.mediapad.timeline;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import app.resource.DrawableIds;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class SearchRequestListener implements RequestListener {
	final SearchClickListener owner;

	SearchRequestListener(SearchClickListener searchClickListener) {
		this.owner = searchClickListener;
	}

	@Override
	public final void onComplete(String response) {
		new Thread(new SearchTask(this, response)).start();
	}

	@Override
	public final void onWeiboException(WeiboException exception) {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("搜索失败");
		toast.show();

		owner.owner.searchIcon.setBackgroundResource(DrawableIds.search_icon);
		owner.owner.searchIcon.clearAnimation();
		owner.owner.loading = false;
	}
}
