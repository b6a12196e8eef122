/*
 * Runnable that merges a raw JSON response into the state of its list page. It branches on the
 * response's leading key and the page's listType. ALL, AT, GROUP, FRIENDGROUP and CATA page by a
 * maxId cursor, while READ, HOT, TOPIC, USER, OTHER_USER and FAVORITES page by pageNum. A first
 * page that differs from the last one replaces page.data, is cached and is kept in pageUrl; later
 * pages are appended through AppendRowsTask posted on the page handler. Empty results post one of
 * the ShowEmptyListRunnable variants, and every run ends by finishing loading and posting
 * FinishLoadRunnable.
 */
package phone.com.mediapad.timeline;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.FavoriteList;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.JsonCacheDao;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.SocialPrefs;

final class TimelineResponseTask implements Runnable {
	/**
	 * Gives access to the page state this task reads and writes; the runnables it posts reach the
	 * page through this task.
	 */
	final ActionErrorListener parent;
    /**
     * Raw JSON body; its leading key selects the branch.
     */
    private final String response;

    TimelineResponseTask(ActionErrorListener parent, String response) {
        this.parent = parent;
        this.response = response;
    }
    
    public final void run() {
        boolean replaceData;
        // TextUtils.isEmpty is true for null as well, so a null or empty response skips to the
        // closing steps.
        if (!TextUtils.isEmpty(response)) {
            replaceData = false;
            // Matched by prefix only; a statuses body for a list type not named here falls through
            // to the next branches.
            if (response.startsWith("{\"statuses\"") && (parent.page.listType == ListType.ALL || parent.page.listType == ListType.AT || parent.page.listType == ListType.GROUP || parent.page.listType == ListType.FRIENDGROUP)) {
                StatusList statusList = StatusList.parse(response);
                // An empty result clears the list only on a first load; with a positive maxId the
                // rows already shown are kept.
                if (statusList == null || statusList.total_number <= 0) {
                    if (parent.page.maxId <= 0) {
                    	parent.page.handler.post(new ShowEmptyListRunnable(this));
                    }
                } else if (parent.page.maxId == 0) {
                    // pageUrl holds the last first-page response body; an identical body leaves
                    // data and the cache untouched and only recomputes maxId.
                    if (!response.equals(parent.page.pageUrl)) {
                    	if (parent.page.recommendMode) {
                            if (statusList.statusList != null) {
                                for (int i = 0; i < statusList.statusList.size(); ++i) {
                                    // Runs before merging and filtering, so it covers every
                                    // returned status, including ones the filter later drops.
                                    SocialPrefs.saveRecommendForbid(statusList.statusList.get(i).idstr, false);
                                }
                            }
                            
                        }
                        // In reverse reading mode the five newest statuses are prepended to the current list, otherwise the list is replaced
                        try {
                            // Merging is tried only for ALL when both the fetched list and the
                            // current data are non-empty; every other case replaces. The cast
                            // assumes data holds Status rows here.
                            if (parent.page.listType == ListType.ALL && statusList.statusList != null && !statusList.statusList.isEmpty() && parent.page.data != null && !((ArrayList<Status>)parent.page.data).isEmpty()) {
                                long l1;
                                long l2;
                                // l1 is the newest fetched id and l2 the newest shown id, compared
                                // as numbers; a non-numeric id throws and the catch below turns it
                                // into a plain replace.
                                l1 = Long.valueOf(statusList.statusList.get(0).id);
                                l2 = Long.valueOf(((ArrayList<Status>)parent.page.data).get(0).id);
                                if (l1 > l2) {
                                    // Newer statuses arrived, so the previous top id is saved as
                                    // the last-read marker for the all list.
                                    SocialPrefs.saveLastReadWeiboId("all", ((ArrayList<Status>)parent.page.data).get(0).id);
                                    // Example: shown top id 100, fetched ids 130, 120, 110, 105,
                                    // 101, 90 with reverse reading on; the fifth id 101 exceeds
                                    // 100, so the five ids from 130 to 101 are inserted at index 0
                                    // and the older rows stay. Had the fifth id been 95, the list
                                    // would be replaced.
                                    if (SocialPrefs.isReverseReading() && statusList.statusList.size() > 5 && Long.valueOf(statusList.statusList.get(4).id) > Long.valueOf(((ArrayList<Status>)parent.page.data).get(0).id)) {
                                        ((ArrayList<Status>)parent.page.data).addAll(0, statusList.statusList.subList(0, 5));
                                    } else {
                                        replaceData = true;
                                    }
                                } else if (l1 == l2) {
                                	// The same top id means nothing new, so the marker is cleared
                                	// and the fetched page replaces the list.
                                	SocialPrefs.saveLastReadWeiboId("all", null);
                                	replaceData = true;
                                } else {
                                	replaceData = true;
                                }
                            } else {
                                replaceData = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            replaceData = true;
                        }
                        
                        if (replaceData) {
                        	// The fetched list object itself becomes data.
                        	parent.page.data = statusList.statusList;
                        }
                    
                        // The raw response is cached even when rows were merged rather than
                        // replaced.
                        synchronized (AppConfig.lock) {
                            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                            cache.saveContent(parent.page.cacheKey, response);
                            cache.closeDb();
                        }
                        parent.page.pageUrl = response;
                        // l becomes the next cursor, the oldest row's id minus one, taken before
                        // filtering so dropped rows still advance it; an oldest id of 5000 gives
                        // 4999.
                        long l = 0;
                        if (parent.page.data != null && !((ArrayList<Status>)parent.page.data).isEmpty()) {
                            l = Long.valueOf(((ArrayList<Status>)parent.page.data).get(((ArrayList<Status>)parent.page.data).size() - 1).id) - 1;
                            parent.page.data = parent.page.filterStatuses((ArrayList<Status>)parent.page.data);
                        }
                        // If filtering removed every row and a cursor exists, the next older page
                        // is requested at once instead of showing an empty list.
                        if ((parent.page.data == null || ((ArrayList<Status>)parent.page.data).isEmpty()) && l > 0) {
                        	parent.page.maxId = l;
                        	WeiboListFragment.finishLoading(parent.page);
                        	parent.page.loadPage();
                        } else {
                        	WeiboListFragment.applyStatuses(parent.page);
                        }
                    } else if (parent.page.adapter != null && !parent.page.adapter.getStatuses().isEmpty()) {
                    	parent.page.maxId = Long.valueOf(((Status) parent.page.adapter.getStatuses().get(parent.page.adapter.getStatuses().size() - 1)).id) - 1;
                    }
                } else {
                	// Load more status list
                    long l1 = 0;
                    // l1 is computed from the unfiltered page, so a fully filtered page can still
                    // move the cursor on.
                    ArrayList<Status> localArrayList = statusList.statusList;
                    if (localArrayList != null && !localArrayList.isEmpty()) {
                        l1 = Long.valueOf(localArrayList.get(localArrayList.size() - 1).id) - 1;
                        
                        ArrayList<Status> statuses = parent.page.filterStatuses(localArrayList);
                        // A page the filter emptied fetches the next one immediately with l1 as
                        // the cursor.
                        if ((statuses == null || statuses.isEmpty()) && l1 > 0) {
                        	parent.page.maxId = l1;
                        	WeiboListFragment.finishLoading(parent.page);
                        	parent.page.loadPage();
                        } else {
                            if (parent.page.adapter != null && parent.page.adapter.getStatuses() != null) {
                            	// Rows are appended on the handler's thread; the third argument is
                            	// false here and true only in the favorites branch.
                            	parent.page.handler.post(new AppendRowsTask(parent.page.adapter, statuses, false));
                            }
                            // The cursor comes from the last kept row, so rows the filter dropped
                            // at the end of the page may be fetched again.
                            parent.page.maxId = Long.valueOf(statuses.get(statuses.size() - 1).id) - 1;
                        }
                    } else {
                    	// An empty load-more body is handed to handleCursorResult with the raw
                    	// response.
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    }
                }
            } else if (response.startsWith("{\"statuses\"") && parent.page.listType == ListType.CATA) {
                StatusList statusList = StatusList.parse(response);
                if (statusList == null || statusList.total_number <= 0) {
                    if (parent.page.maxId <= 0) {
                    	parent.page.handler.post(new ShowEmptyListRunnableCata(this));
                    }
                } else if (parent.page.maxId == 0) {
                    ArrayList<Status> localArrayList = statusList.statusList;
                    if (!response.equals(parent.page.pageUrl)) {
                        // Recommend-forbid flags are cleared for every CATA first page, with no
                        // recommendMode check.
                        if (localArrayList != null) {
                            for (int i = 0; i < localArrayList.size(); ++i) {
                                SocialPrefs.saveRecommendForbid(localArrayList.get(i).idstr, false);
                            }
                        }
                        parent.page.data = localArrayList;
                        synchronized (AppConfig.lock) {
                            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                            cache.saveContent(parent.page.cacheKey, response);
                            cache.closeDb();
                        }
                        parent.page.pageUrl = response;
                        WeiboListFragment.applyStatuses(parent.page);
                    } else if (parent.page.adapter != null && !parent.page.adapter.getStatuses().isEmpty()) {
                    	parent.page.maxId = Long.valueOf(((Status) parent.page.adapter.getStatuses().get(parent.page.adapter.getStatuses().size() - 1)).id);
                    }
                } else {
                	// Load more status list
                	ArrayList<Status> localArrayList = statusList.statusList;
                    if (localArrayList != null && !localArrayList.isEmpty()) {
                        if (parent.page.adapter != null && parent.page.adapter.getStatuses() != null) {
                        	parent.page.handler.post(new AppendRowsTask(parent.page.adapter, localArrayList, false));
                        }
                        parent.page.maxId = Long.valueOf(localArrayList.get(localArrayList.size() - 1).id);
                    } else {
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    }
                }
            } else if (response.startsWith("{\"statuses\"") && (parent.page.listType == ListType.READ || parent.page.listType == ListType.HOT || parent.page.listType == ListType.TOPIC || parent.page.listType == ListType.USER || parent.page.listType == ListType.OTHER_USER)) {
                StatusList statusList = StatusList.parse(response);
                if (statusList == null || statusList.total_number <= 0) {
                    // Past page 1 an empty result goes to handleCursorResult; on page 1 the
                    // empty-list task runs.
                    if (parent.page.pageNum > 1) {
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    } else {
                    	parent.page.handler.post(new ShowEmptyListRunnableRead(this));
                    }
                } else if (parent.page.pageNum == 1) {
                    ArrayList<Status> localArrayList = statusList.statusList;
                    if (!response.equals(parent.page.pageUrl)) {
                        parent.page.data = localArrayList;
                        synchronized (AppConfig.lock) {
                            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                            cache.saveContent(parent.page.cacheKey, response);
                            cache.closeDb();
                        }
                        parent.page.pageUrl = response;
                        if (parent.page.data != null && !((ArrayList<Status>)parent.page.data).isEmpty()) {
                        	// Filtering runs after caching, so the cache keeps the unfiltered
                        	// body.
                        	parent.page.data = parent.page.filterStatuses((ArrayList<Status>)parent.page.data);
                        }
                        if (parent.page.data != null && !((ArrayList<Status>)parent.page.data).isEmpty()) {
                        	WeiboListFragment.applyStatuses(parent.page);
                        } else {
                        	// Everything on page 1 was filtered out, so the next page is loaded
                        	// right away.
                        	parent.page.pageNum += 1;
                        	WeiboListFragment.finishLoading(parent.page);
                        	parent.page.loadPage();
                        }
                    } else {
                    	// An unchanged first page only advances pageNum, so the next load asks for
                    	// page 2.
                    	parent.page.pageNum += 1;
                    }
                } else {
                	// Load more status list
                	ArrayList<Status> localArrayList = statusList.statusList;
                    if (localArrayList != null && !localArrayList.isEmpty()) {
                        ArrayList<Status> statuses = parent.page.filterStatuses(localArrayList);
                        // A fully filtered page advances pageNum and loads the next one at once.
                        if (statuses == null || statuses.isEmpty()) {
                        	parent.page.pageNum += 1;
                        	WeiboListFragment.finishLoading(parent.page);
                        	parent.page.loadPage();
                        } else {
                            if (parent.page.adapter != null && parent.page.adapter.getStatuses() != null) {
                            	parent.page.handler.post(new AppendRowsTask(parent.page.adapter, statuses, false));
                            }
                            parent.page.pageNum += 1;
                        }
                    } else {
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    }
                }
            } else if (response.startsWith("{\"favorites\"") && parent.page.listType == ListType.FAVORITES) {
                // Favorites are neither filtered nor given recommend flags; appended rows carry
                // the true flag.
                FavoriteList list = FavoriteList.parse(response);
                if (list == null || list.total_number <= 0) {
                    if (parent.page.pageNum > 1) {
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    } else {
                    	parent.page.handler.post(new ShowEmptyListRunnableFavorites(this));
                    }
                } else if (parent.page.pageNum == 1) {
                    ArrayList<Favorite> favorites = list.favoriteList;
                    if (!response.equals(parent.page.pageUrl)) {
                        parent.page.data = favorites;
                        synchronized (AppConfig.lock) {
                            JsonCacheDao cache = new JsonCacheDao(AppContext.context);
                            cache.saveContent(parent.page.cacheKey, response);
                            cache.closeDb();
                        }
                        parent.page.pageUrl = response;
                        WeiboListFragment.applyStatuses(parent.page);
                    } else {
                    	// Same as the status lists: an unchanged first page only moves pageNum to
                    	// 2.
                    	parent.page.pageNum += 1;
                    }
                } else {
                	// Load more favorites
                	ArrayList<Favorite> favorites = list.favoriteList;
                    if (favorites != null && !favorites.isEmpty()) {
                        if (parent.page.adapter != null && parent.page.adapter.getStatuses() != null) {
                        	parent.page.handler.post(new AppendRowsTask(parent.page.adapter, favorites, true));
                        }
                        parent.page.pageNum += 1;
                    } else {
                    	WeiboListFragment.handleCursorResult(parent.page, response);
                    }
                }
            } else {
                // Any other body gets no handling; the startsWith result is not used.
                response.startsWith("{\"created_at\"");
            }
        }
        
        // Stop refresh view and hide loading view
        WeiboListFragment.finishLoading(parent.page);
        // Posted to the same handler, so it runs after any AppendRowsTask or empty-list task
        // queued above.
        parent.page.handler.post(new FinishLoadRunnable(this));
    }
}
