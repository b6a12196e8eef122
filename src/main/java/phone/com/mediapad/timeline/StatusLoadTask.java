/*
 * Parses one JSON response of statuses and applies it to the owning list fragment, sending view
 * changes through the fragment's handler. CATA and recommend lists page by a maxId cursor (0 means
 * first page); every other list pages by pageNum starting at 1. On a first page, a response equal
 * to the last applied JSON (kept in pageUrl) is not rendered again; new content is cached under
 * cacheKey while holding AppConfig.lock. Every path ends by calling finishLoading and posting
 * HideFooterLoadingTask.
 */
package phone.com.mediapad.timeline;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.helper.WeiboStatusLoader;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.model.UserEntry;

/**
 * 微博列表内容的解析与加载任务，该类是一个Runnable对象
 */
final class StatusLoadTask implements Runnable {
	
	/**
	 * Raw response text; it is parsed here, compared with pageUrl and written to the cache.
	 */
	private final String json;
	/**
	 * Refresh callback whose owner field is the list fragment that every step reads and updates.
	 */
	final RefreshCallback holder;

	StatusLoadTask(RefreshCallback holder, String content) {
		this.holder = holder;
		this.json = content;
	}

	@Override
	public final void run() {
		// Posted before parsing, so the refresh indicator is stopped even when the response is
		// empty or unchanged.
		holder.owner.handler.post(new RefreshAdapterTask(this));

		// Cursor branch: maxId 0 selects first-page handling, while any other value means earlier
		// pages are shown and maxId is the id of the last one loaded.
		if (holder.owner.listType == ListType.CATA|| holder.owner.listType == ListType.NET_FRIEND_RECOMMEND) {
			ArrayList<Status> statuses = WeiboStatusLoader.parseStatuses(json);
			if (statuses != null && statuses.size() > 0) {
				if (holder.owner.maxId == 0) {
					// Only CATA keeps pendingStatuses, and a new first page starts its user
					// collection from empty.
					if (holder.owner.listType == ListType.CATA && holder.owner.pendingStatuses != null) {
						holder.owner.pendingStatuses.clear();
					}

					// An unchanged first page is not rendered again; instead maxId is taken from
					// the adapter's last row so the next request continues after it.
					if (!json.equals(holder.owner.pageUrl)) {
						
						if (statuses != null) {
							for (int i = 0; i < statuses.size(); i++) {
								// Stores false through SocialPrefs.saveRecommendForbid for every
								// status id on the new first page.
								SocialPrefs.saveRecommendForbid(statuses.get(i).idstr, false);
							}
						}

						holder.owner.data = statuses;

						// The cache write holds AppConfig.lock, the same lock the empty-list tasks
						// use for their cache writes.
						synchronized (AppConfig.lock) {
							JsonCacheDao dao = new JsonCacheDao(AppContext.context);
							dao.saveContent(holder.owner.cacheKey, json);
							dao.closeDb();
						}

						holder.owner.pageUrl = json;
						WeiboListFragment.applyStatuses(holder.owner);
						
					} else if (holder.owner.adapter != null && !holder.owner.adapter.getStatuses().isEmpty()) {
						holder.owner.maxId = Long.valueOf(((Status) holder.owner.adapter.getStatuses().get(holder.owner.adapter.getStatuses().size() - 1)).id);
					}
				} else if (statuses != null && !statuses.isEmpty()) {
					if (holder.owner.adapter != null && holder.owner.adapter.getStatuses() != null) {
						// Later cursor page: rows are appended on the UI thread, and maxId moves
						// to the last parsed id; a last id of "3900" gives maxId 3900.
						holder.owner.handler.post(new AppendRowsTask(holder.owner.adapter, statuses, false));
					}
					holder.owner.maxId = Long.valueOf(statuses.get(statuses.size() - 1).id);
				} else {
					WeiboListFragment.handleCursorResult(holder.owner, json);
				}

				// For CATA, the authors and the retweeted authors of the parsed statuses are added
				// to pendingStatuses, skipping entries that contains() reports as already present.
				if (holder.owner.listType == ListType.CATA) {
					if (holder.owner.pendingStatuses == null) {
						holder.owner.pendingStatuses = new ArrayList<UserEntry>();
					}

					int i = 0;
					for (; i < statuses.size(); i++) {
						User user = statuses.get(i).user;
						if (user != null) {
							UserEntry entry = new UserEntry();
							entry.name = user.screen_name;
							entry.followers = Integer.toString(user.followers_count);
							entry.uid = user.idstr;
							entry.user = user;

							if (!holder.owner.pendingStatuses.contains(entry)) {
								holder.owner.pendingStatuses.add(entry);
							}
						}

						if (statuses.get(i).retweeted_status != null) {
							User reUser = statuses.get(i).retweeted_status.user;
							if (reUser != null) {
								UserEntry entry = new UserEntry();
								entry.name = reUser.screen_name;
								entry.followers = Integer.toString(reUser.followers_count);
								entry.uid = reUser.idstr;
								entry.user = reUser;

								if (!holder.owner.pendingStatuses.contains(entry)) {
									holder.owner.pendingStatuses.add(entry);
								}
							}
						}
					}
				}
			} else if (holder.owner.maxId <= 0) {
				// Nothing was parsed while maxId is 0 or less, so the empty-list toast and reset
				// are posted. On later cursor pages no message is shown here.
				holder.owner.handler.post(new EmptyListToastTask(this));
			}
		} else {
			ArrayList<Status> statuses = WeiboStatusLoader.parseStatuses(json);
			if (statuses != null && statuses.size() > 0) {
				if (holder.owner.pageNum == 1) {
					// Same rule as the cursor branch: new first-page JSON is cached, filtered and
					// applied, while an identical response only advances pageNum.
					if (!json.equals(holder.owner.pageUrl)) {
						holder.owner.data = statuses;

						synchronized (AppConfig.lock) {
							JsonCacheDao dao = new JsonCacheDao(AppContext.context);
							dao.saveContent(holder.owner.cacheKey, json);
							dao.closeDb();
						}

						holder.owner.pageUrl = json;
						if (holder.owner.data != null && (!(holder.owner.data.isEmpty()))) {
							// filterStatuses may drop every status. Then pageNum is advanced and the
							// next page is requested at once instead of showing an empty list.
							holder.owner.data = holder.owner.filterStatuses(holder.owner.data);
						}

						if (holder.owner.data == null || (holder.owner.data.isEmpty())) {
							holder.owner.pageNum++;
							WeiboListFragment.finishLoading(holder.owner);
							holder.owner.loadPage();
						} else {
							WeiboListFragment.applyStatuses(holder.owner);
						}
					} else {
						// The unchanged first page stays on screen and pageNum goes from 1 to 2,
						// so the next load asks for page 2.
						holder.owner.pageNum++;
					}
				} else {
					if (statuses != null && !(statuses.isEmpty())) {
						// A later page whose statuses are all filtered out advances pageNum and
						// loads the next page at once; a fully filtered page 3 leads straight to a
						// request for page 4.
						ArrayList<Status> arr = holder.owner.filterStatuses(statuses);
						if (arr != null && (!(arr.isEmpty()))) {
							if (holder.owner.adapter != null && holder.owner.adapter.getStatuses() != null) {
								holder.owner.handler.post(new AppendRowsTask(holder.owner.adapter, arr, false));
							}

							holder.owner.pageNum++;
						} else {
							holder.owner.pageNum++;
							WeiboListFragment.finishLoading(holder.owner);
							holder.owner.loadPage();
						}
					} else {
						WeiboListFragment.handleCursorResult(holder.owner, json);
					}
				}

			} else {
				// Nothing was parsed: later pages go to handleCursorResult, while a first page
				// posts EmptyListResetTask to clear the list and its cache.
				if (holder.owner.pageNum > 1) {
					WeiboListFragment.handleCursorResult(holder.owner, json);
				} else {
					holder.owner.handler.post(new EmptyListResetTask(this));
				}
			}
			
		}
		
		// Runs after every branch, including those that already called finishLoading and loadPage.
		WeiboListFragment.finishLoading(holder.owner);
		holder.owner.handler.post(new HideFooterLoadingTask(this));
	}

}
