/*
 * Request listener that turns a relationship response into the title bar's right action. It reads
 * target.followed_by and target.following, picks one of three images, sets the scaled 102 by 51
 * size and sets filterEnabled. Errors and empty responses fall back to the plain follow image with
 * filterEnabled false.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

import app.resource.DrawableIds;
import phone.com.mediapad.helper.LayoutScaler;

final class FollowStatusListener implements RequestListener {

	final WeiboListFragment owner;

	FollowStatusListener(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		owner.titleBar.setRightActionImage(DrawableIds.weibo_follow);
		owner.titleBar.setRightActionSize(
				LayoutScaler.scale(102),
				LayoutScaler.scale(51));
		owner.filterEnabled = false;
	}

	@Override
	public final void onComplete(String response) {
		// A null or empty response goes to the else branch, which matches the error case.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jobj = new JSONObject(response);
				jobj = jobj.optJSONObject("target");
				// Names as they stand: hasMore receives followed_by and hasError receives
				// following. Both true selects the mutual image; followed_by alone selects
				// weibo_followed.
				owner.hasMore = jobj.optBoolean("followed_by");
				owner.hasError = jobj.optBoolean("following");

				if (owner.hasMore) {
					if (owner.hasError) {
						owner.titleBar
								.setRightActionImage(DrawableIds.weibo_followed_each_other);
						owner.titleBar.setRightActionSize(
								LayoutScaler.scale(102),
								LayoutScaler.scale(51));
						owner.filterEnabled = true;
					} else {
						owner.titleBar.setRightActionImage(DrawableIds.weibo_followed);
						owner.titleBar.setRightActionSize(
								LayoutScaler.scale(102),
								LayoutScaler.scale(51));
						owner.filterEnabled = true;
					}
				} else {
					// followed_by false gives the plain follow image whatever following holds.
					owner.titleBar.setRightActionImage(DrawableIds.weibo_follow);
					owner.titleBar.setRightActionSize(
							LayoutScaler.scale(102),
							LayoutScaler.scale(51));
					owner.filterEnabled = false;
				}
			} catch (Exception e) {
			}
		} else {
			owner.titleBar.setRightActionImage(DrawableIds.weibo_follow);
			owner.titleBar.setRightActionSize(
					LayoutScaler.scale(102),
					LayoutScaler.scale(51));
			owner.filterEnabled = false;
		}
	}

}
