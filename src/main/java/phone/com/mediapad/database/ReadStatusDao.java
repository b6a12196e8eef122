/*
 * Records which messages a user has read in table_read, one row per user id and message id.
 * markRead inserts the row or refreshes it. isRead checks for it, remove deletes it and deleteAll
 * clears the table.
 */
package phone.com.mediapad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

public final class ReadStatusDao extends BaseDao {

	public ReadStatusDao(Context context) {
		super(context);
	}

	public final void remove(String userId, String messageId) {
		// The placeholders take message id first and then user id, the reverse of this method's
		// parameter order.
		String[] whereValue = { messageId, userId };
		this.database.delete("table_read", "j_id=? and j_uid=?", whereValue);
	}

	public final void markRead(String userId, String messageId, String json) {

		// j_date gets a System.nanoTime reading, a count from an arbitrary origin rather than a
		// calendar time.
		long now = System.nanoTime();

		Cursor cursor = null;
		int recordsCount = 0;

		try {
			String[] whereValue = { messageId, userId };
			cursor = this.database.rawQuery(
					"select count(*) from table_read where j_id=? and j_uid=?",
					whereValue);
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
			// On update, an empty json leaves the stored j_objectstring unchanged, so only the
			// date is refreshed.
			if (!TextUtils.isEmpty(json)) {
				cv.put("j_objectstring", json);
			}
			cv.put("j_date", Long.valueOf(now));
			this.database.update("table_read", cv,
					"j_id=? and j_uid=?", 
					whereValue);
		} else {
			ContentValues cv = new ContentValues();
			cv.put("j_uid", userId);
			cv.put("j_id", messageId);
			// A new row saved without json keeps j_objectstring null.
			if (!TextUtils.isEmpty(json)) {
				cv.put("j_objectstring", json);
			}
			cv.put("j_date", Long.valueOf(now));
			this.database.insert("table_read", null, cv);
		}
	}

	/**
	 * Takes messageId before userId, the reverse of markRead and remove; true when at least one
	 * row matches the pair.
	 */
	public final boolean isRead(String messageId, String userId) {
		Cursor cursor = null;
		int i = 0;
		try {
			String[] selectionArgs = { messageId, userId };
			cursor = this.database.rawQuery(
					"select count(*) from table_read where j_id=? and j_uid=?",
					selectionArgs);
			if ((cursor != null) && (cursor.moveToFirst()))
				i = cursor.getInt(0);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}
		if (i > 0) {
			return true;
		}
		return false;
	}

	public final void deleteAll() {
		this.database.delete("table_read", null, null);
	}
}
