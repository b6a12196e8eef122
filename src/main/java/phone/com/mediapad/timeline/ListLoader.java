/*
 * Runnable that reads the cached JSON for the owner's cache key into owner.pageUrl, parses it
 * according to owner.listType and stores a non-empty result in owner.data. For CATA it also
 * rebuilds owner.pendingStatuses as a list of authors and retweeted authors. When content was
 * present it calls WeiboListFragment.applyStatuses; onLoadComplete follows whether or not the
 * cache held content.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.FavoriteList;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.model.UserEntry;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.SocialPrefs;

final class ListLoader implements Runnable {

	final WeiboListFragment owner;

	ListLoader(WeiboListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Cache reads and writes share AppConfig.lock, so this read cannot overlap the empty-string
		// write in CacheFallbackListener.
		synchronized (AppConfig.lock) {
			JsonCacheDao dao = new JsonCacheDao(AppContext.context);
			// pageUrl receives the cached response text itself, which every branch below parses.
			owner.pageUrl = dao.getContent(owner.cacheKey);
			dao.closeDb();
		}

		// Null or empty content skips parsing and applyStatuses, and owner.data keeps whatever it
		// held before.
		if (!TextUtils.isEmpty(owner.pageUrl)) {
			switch (owner.listType) {
			case ALL:
			case FRIENDGROUP:
			case TOPIC:
			case GROUP:
				StatusList statusList = StatusList.parse(owner.pageUrl);
				// A null parse or a total_number of 0 leaves owner.data unchanged.
				if ((statusList != null) && (statusList.total_number > 0)) {
					owner.data = statusList.statusList;
					try {
						if (owner.listType == ListType.ALL) {
							// Only for ALL, SocialPrefs.saveLastReadWeiboId is called with key all
							// and null; any exception is printed and ignored.
							SocialPrefs.saveLastReadWeiboId("all", null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case CATA:
				ArrayList<Status> mList4CTA = WeiboStatusLoader
						.parseStatuses(owner.pageUrl);
				// An empty or unparsable list breaks out before owner.data or pendingStatuses is
				// touched, so the previous author list stays.
				if ((mList4CTA == null) || (mList4CTA.size() <= 0)) {
					break;
				}
				owner.data = mList4CTA;

				if (owner.listType == ListType.CATA) {
					// The existing list object is cleared and reused, so any reference to it sees
					// the new contents.
					if (owner.pendingStatuses == null) {
						owner.pendingStatuses = new ArrayList<UserEntry>();
					} else {
						owner.pendingStatuses.clear();
					}

					// 解析所有用户
					for (int i = 0; i < mList4CTA.size(); i++) {
						// Each status adds its author, then its retweeted status's author;
						// List.contains compares with UserEntry.equals, which decides what counts
						// as a duplicate.
						User from = mList4CTA.get(i).user;
						if (from != null) {
							UserEntry newUser = new UserEntry();
							newUser.name = from.screen_name;
							// followers_count is stored as text, for example 1200 becomes "1200".
							newUser.followers = String.valueOf(
									from.followers_count);
							newUser.uid = from.idstr;
							newUser.user = from;

							if (!owner.pendingStatuses.contains(newUser)) {
								owner.pendingStatuses.add(newUser);
							}
						}

						if (mList4CTA.get(i).retweeted_status != null) {
							from = mList4CTA.get(i).retweeted_status.user;
							if (from != null) {
								UserEntry newUser = new UserEntry();
								newUser.name = from.screen_name;
								// Same conversion as for the author above, done through a
								// StringBuilder.
								newUser.followers = new StringBuilder(String
										.valueOf(from.followers_count))
										.toString();
								newUser.uid = from.idstr;
								newUser.user = from;

								if (!owner.pendingStatuses.contains(newUser)) {
									owner.pendingStatuses.add(newUser);
								}
							}
						}
					}
				}
				break;
			case HOT:
			case READ:
			case NET_FRIEND_RECOMMEND:
				ArrayList<Status> mList = WeiboStatusLoader
						.parseStatuses(owner.pageUrl);
				if ((mList != null) && (mList.size() > 0)) {
					owner.data = mList;
				}
				break;
			case FAVORITES:
				FavoriteList favoritelist = FavoriteList
						.parse(owner.pageUrl);
				if ((favoritelist != null) && (favoritelist.total_number > 0)) {
					owner.data = favoritelist.favoriteList;
				}
				break;
			case OTHER_USER:
				// In recommend mode the content is parsed as a bare status array, as for HOT; the
				// break sits inside the if.
				if (owner.recommendMode) {
					ArrayList<Status> mList2 = WeiboStatusLoader
							.parseStatuses(owner.pageUrl);
					if ((mList2 != null) && (mList2.size() > 0)) {
						owner.data = mList2;
					}
					break;
				}
				// otherwise parsed as a plain status list below
			default:
				StatusList temp = StatusList.parse(owner.pageUrl);
				if ((temp != null) && (temp.total_number > 0)) {
					owner.data = temp.statusList;
				}
				break;
			}

			// Reached only when there was cached content, even if parsing left owner.data
			// unchanged.
			WeiboListFragment.applyStatuses(owner);
		}

		WeiboListFragment.onLoadComplete(owner);
	}
}
