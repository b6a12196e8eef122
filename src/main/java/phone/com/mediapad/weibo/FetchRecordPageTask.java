/*
 * Background job that fetches one page of the user's read-record ids, copies them into the local
 * read-status table and hands them to the listener on the UI thread. Any non-empty reply ends in
 * ListDeliverTask, even when no ids parse out and the table is left alone. An empty reply or any
 * exception ends in NullListDeliverTask.
 */
package phone.com.mediapad.weibo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;
import com.belvilio.mmutils.HttpUtil;
import com.belvilio.mmutils.share.WeiboHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.database.ReadStatusDao;

final class FetchRecordPageTask implements Runnable {
	private final String pageNum;
	private final String perPage;
	private final String userKey;
	private final Context context;
	private final boolean clearExisting;
	private final LoadCallback listener;
	final WeiboReadRecords owner;
	
	FetchRecordPageTask(WeiboReadRecords owner, String pageNum, String perPage, String userKey, Context context, boolean clearExisting, LoadCallback listener) {
		this.owner = owner;
		this.pageNum = pageNum;
		this.perPage = perPage;
		this.userKey = userKey;
		this.context = context;
		this.clearExisting = clearExisting;
		this.listener = listener;
	}
	
	public final void run() {
		try {
			Map map = new HashMap();
			map.put("action", "weiborecords");
			map.put("type", "list");
			map.put("login_cookie", AppConfig.instancePrefs.getString("login_cookie", ""));
			map.put("pagenum", pageNum);
			map.put("perpage", perPage);
			String text = HttpUtil.httpPostForm("https://api.reader.example/api_app_user.php", map);

			if (!TextUtils.isEmpty(text)) {
				// Only page 1's raw reply is cached, under WeiboReadIdList_ plus userKey; later
				// pages are not cached.
				if (pageNum.equals("1")) {
					AppConfig.instanceEditor.putString("WeiboReadIdList_" + userKey, text).commit();
				}
                ArrayList ids = WeiboReadRecords.parseIdList(text);
				// The table is written only when ids parsed and MainActivity has a share manager;
				// parseIdList returns null for a non-ok reply, and that null still reaches the
				// listener.
				if (ids != null && !ids.isEmpty() && MainActivity.instance != null && MainActivity.instance.getShareManager() != null) {
					// Holding AppConfig.lock keeps the delete, inserts and commit as one block
					// against other code that locks the same object.
					synchronized (AppConfig.lock) {
						ReadStatusDao readStatusDao = new ReadStatusDao(context);
						readStatusDao.beginTransaction();
						
						// With clearExisting, the table is emptied inside the same transaction, so
						// this page replaces all stored rows in one commit.
						if (clearExisting) {
							readStatusDao.deleteAll();
						}

						for (int i = 0; i < ids.size(); i++) {
							MainActivity.instance.getShareManager();
							// Each id is stored against WeiboHelper.getUserId() with an empty
							// third value.
							readStatusDao.markRead(WeiboHelper.getUserId(), (String) ids.get(i), "");
						}

						readStatusDao.commitTransaction();
						readStatusDao.closeDb();
					}
				}

				if (listener != null) {
					((Activity) context).runOnUiThread(new ListDeliverTask(this, listener, ids));
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (listener != null) {
			((Activity) context).runOnUiThread(new NullListDeliverTask(this, listener));
		}
	}
}
