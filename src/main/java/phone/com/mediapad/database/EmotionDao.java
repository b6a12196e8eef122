/*
 * Stores emotion entries in table_emotions and looks one up by its phrase text. Each column maps
 * to the matching field of the SDK's Emotion model. insert adds one row per call without looking
 * for an existing phrase; getCount and deleteAll cover the table as a whole.
 */
package phone.com.mediapad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sina.weibo.sdk.openapi.models.Emotion;

public final class EmotionDao extends BaseDao {

	public EmotionDao(Context context) {
		super(context);
	}

	/**
	 * Returns the first row whose j_phrase equals phrase, or null when none matches or reading
	 * throws; the exception is printed, not passed on.
	 */
	public final Emotion findByPhrase(String phrase) {
		Cursor cursor = null;
		Emotion emotion = null;
		try {
			String[] selectionArgs = { phrase };
			cursor = this.database.rawQuery(
					"select * from table_emotions where j_phrase=?",
					selectionArgs);
			if (cursor != null && cursor.moveToFirst()) {
				emotion = new Emotion();
				emotion.category = cursor.getString(cursor
						.getColumnIndex("j_category"));
				// Only a stored 1 counts as true; 0 or any other number gives false.
				emotion.common = cursor.getInt(cursor
						.getColumnIndex("j_common")) == 1;
				emotion.hot = cursor.getInt(cursor.getColumnIndex("j_hot")) == 1;
				emotion.icon = cursor.getString(cursor
						.getColumnIndex("j_icon"));
				emotion.phrase = cursor.getString(cursor
						.getColumnIndex("j_phrase"));
				emotion.picid = cursor.getString(cursor
						.getColumnIndex("j_picid"));
				emotion.type = cursor.getString(cursor
						.getColumnIndex("j_type"));
				emotion.url = cursor.getString(cursor.getColumnIndex("j_url"));
				emotion.value = cursor.getString(cursor
						.getColumnIndex("j_value"));

			}
		} catch (Exception e) {
			e.printStackTrace();
			emotion = null;
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return emotion;
	}

	public final void insert(Emotion emotion) {

		ContentValues cv = new ContentValues();
		cv.put("j_category", emotion.category);
		// ContentValues binds a Boolean as 1 or 0, which findByPhrase turns back into a boolean.
		cv.put("j_common", emotion.common);
		cv.put("j_hot", emotion.hot);
		cv.put("j_icon", emotion.icon);
		cv.put("j_phrase", emotion.phrase);
		cv.put("j_picid", emotion.picid);
		cv.put("j_type", emotion.type);
		cv.put("j_url", emotion.url);
		cv.put("j_value", emotion.value);

		// SQLite fills in the autoincrement _id; SQLiteDatabase.insert returns -1 on failure, and
		// that result is not checked here.
		this.database.insert(AppDatabaseHelper.TABLE_EMOTIONS, null, cv);
	}

	// Returns -1 when the count could not be read.
	public final int getCount() {
		Cursor cursor = null;
		int count = -1;
		try {
			cursor = this.database.rawQuery(
					"select count(*) from table_emotions", null);
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
				// The return inside try still runs the finally block, so the cursor is closed on
				// this path too.
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}

		return count;
	}

	public final void deleteAll() {
		this.database.delete(AppDatabaseHelper.TABLE_EMOTIONS, null, null);
	}
}
