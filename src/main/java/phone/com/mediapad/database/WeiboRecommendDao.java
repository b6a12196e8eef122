/*
 * Records the messages a user has recommended in table_weibo_recommend, keyed by user id and
 * message id. saveRecommend inserts the row or refreshes its timestamp and json, and isRecommended
 * tests whether it exists. getIds lists one user's message ids by that timestamp, so saving a
 * message again moves it to the front.
 */
package phone.com.mediapad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

public final class WeiboRecommendDao extends BaseDao {

	public WeiboRecommendDao(Context context) {
		super(context);
	}

	// Returns the ids newest first.
	public final ArrayList getIds(String userId) {
		ArrayList arrayList = new ArrayList();
		Cursor cursor = null;
		try {
			String[] selectionArgs = { userId };
			// The query sorts ascending and the loop walks back from the last row: dates 10, 30,
			// 20 give ids in the order of 30, 20, 10.
			cursor = this.database.rawQuery(
					"select j_id from table_weibo_recommend where j_uid=? "
							+ " order by j_date asc", selectionArgs);
			if (cursor != null) {
				// On an empty result moveToLast fails and isBeforeFirst is already true, so the
				// loop body never runs.
				for (cursor.moveToLast(); !cursor.isBeforeFirst(); cursor
						.moveToPrevious()) {
					String str = cursor.getString(0);
					arrayList.add(str);
				}
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {

				}
			}
		}

		return arrayList;
	}

	public final void saveRecommend(String userId, String messageId, String json) {

		// getIds orders by j_date, which holds wall-clock time in nanoseconds, so it keeps
		// growing across reboots.
		long now = System.currentTimeMillis() * 1000000L;

		Cursor cursor = null;
		int recordsCount = 0;

		try {
			String[] selectionArgs = { messageId, userId };
			cursor = this.database.rawQuery(
					"select count(*) from table_weibo_recommend where j_id=? and j_uid=?",
					selectionArgs);
			if ((cursor != null) && (cursor.moveToFirst())) {
				recordsCount = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		if (recordsCount > 0) {
			String[] whereValue = { messageId, userId };
			ContentValues cv = new ContentValues();
			// On update, an empty json keeps the previous j_objectstring while the date still
			// moves forward.
			if (!TextUtils.isEmpty(json)) {
				cv.put("j_objectstring", json);
			}
			cv.put("j_date", Long.valueOf(now));
			this.database.update("table_weibo_recommend", cv,
					"j_id=? and j_uid=?", whereValue);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("j_uid", userId);
			cv.put("j_id", messageId);
			if (!TextUtils.isEmpty(json)) {
				cv.put("j_objectstring", json);
			}
			cv.put("j_date", Long.valueOf(now));
			this.database.insert("table_weibo_recommend", null, cv);
		}
	}

	/**
	 * Takes messageId before userId, the reverse of saveRecommend; true when at least one row
	 * matches the pair.
	 */
	public final boolean isRecommended(String messageId, String userId) {
		Cursor cursor = null;
		int recordsCount = 0;
		try {
			String[] selectionArgs = { messageId, userId };
			cursor = this.database.rawQuery(
					"select count(*) from table_weibo_recommend where j_id=? and j_uid=?",
					selectionArgs);
			if ((cursor != null) && (cursor.moveToFirst())) {
				recordsCount = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		if (recordsCount > 0) {
			return true;
		}
		return false;
	}
}
