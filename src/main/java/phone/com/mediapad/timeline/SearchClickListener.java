/*
 * Click handler for the search button. It trims the keyword and shows a toast when the keyword is
 * empty or searchApi is null. Otherwise it starts the rotating search icon and calls
 * searchApi.users with a SearchRequestListener.
 */
package phone.com.mediapad.timeline;

import android.view.View;

import app.resource.DrawableIds;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class SearchClickListener implements View.OnClickListener {

	final SearchFragment owner;

	SearchClickListener(SearchFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The loading flag blocks repeat clicks; both toast paths clear it again, while the
		// request path leaves it set.
		if (!owner.loading) {
			owner.loading = true;

			String name = owner.keywordInput.getText().toString().trim();
			if (name.isEmpty()) {
				CustomToast toast = new CustomToast(AppContext.context, 4);
				toast.setText("请输入博主名或关键字");
				toast.show();

				owner.loading = false;
			} else {
				if (owner.searchApi != null) {
					owner.searchIcon
							.setBackgroundResource(DrawableIds.search_icon_rotate);
					owner.searchIcon.startAnimation(owner.refreshAnimation);
					owner.searchApi.users(name, 100, new SearchRequestListener(
							this));
				} else {
					CustomToast toast = new CustomToast(AppContext.context, 4);
					toast.setText("初始化异常");
					toast.show();

					owner.loading = false;
				}
			}
		}
	}

}
