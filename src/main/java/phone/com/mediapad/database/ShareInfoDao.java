/*
 * Keeps the list of share targets in the shareinfo table, turning each ShareItem, with its AppKeys
 * and ShareText, into one row and back. replaceAll deletes every row and then inserts the new list
 * inside a transaction. getAll reads every row and rebuilds the items. Key columns are written as
 * given, but on read each one is passed through Base64Decoder.decode and the first five characters
 * of the result are removed. The stored values must therefore already be in that encoded form.
 */
package phone.com.mediapad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import phone.com.mediapad.helper.Base64Decoder;
import phone.com.mediapad.model.AppKeys;
import phone.com.mediapad.model.ShareItem;
import phone.com.mediapad.model.ShareText;

public final class ShareInfoDao extends BaseDao {
	/**
	 * Must match the shareinfo table that AppDatabaseHelper creates.
	 */
	private String tableName = "shareinfo";

	public ShareInfoDao(Context context) {
		super(context);
	}

	/**
	 * Each element must be a ShareItem with non-null keys and sharetext. Any exception is
	 * printed and not rethrown.
	 */
	public final void replaceAll(List items) {
		try {
			this.database.delete(tableName, null, null);

			// The inserts share one transaction and are written together when commitTransaction
			// runs.
			beginTransaction();

			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				ShareItem item = (ShareItem) iterator.next();
				ContentValues cv = new ContentValues();
				// type becomes the j_id primary key, so two items of the same type make the later
				// insert fail; SQLiteDatabase.insert reports that by returning -1 rather than
				// throwing.
				cv.put("j_id", Integer.valueOf(item.type));
				cv.put("j_title", item.title);
				cv.put("j_logo", item.logo);
				cv.put("j_name", item.name);

				AppKeys appKeys = item.keys;
				cv.put("j_app_key", appKeys.consumerKey);
				cv.put("j_app_secret", appKeys.consumerSecret);
				cv.put("j_app_callback", appKeys.redirectUrl);

				ShareText shareText = item.sharetext;
				cv.put("j_wz", shareText.wz);
				cv.put("j_dltk", shareText.dltk);
				cv.put("j_wzgltk", shareText.wzgltk);
				cv.put("j_fmzp", shareText.fmzp);
				cv.put("j_tjghy", shareText.tjghy);
				
				this.database.insert(tableName, null, cv);
			}
			commitTransaction();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List getAll() {
		ArrayList list = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = this.database.query(tableName, null, null,
					null, null, null, null);
			
			// On an empty table moveToFirst fails and isAfterLast is already true, so an empty
			// list is returned.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				ShareItem item = new ShareItem();
				// j_id is read as text and parsed; a value that is not a number throws
				// NumberFormatException, which the empty catch absorbs, so the list holds only the
				// items built before it.
				item.type = Integer.valueOf(cursor.getString(cursor
						.getColumnIndex("j_id")));
				item.title = cursor.getString(cursor.getColumnIndex("j_title"));
				item.logo = cursor.getString(cursor.getColumnIndex("j_logo"));
				item.name = cursor.getString(cursor.getColumnIndex("j_name"));

				AppKeys appKeys = new AppKeys();
				String appKey = cursor.getString(cursor
						.getColumnIndex("j_app_key"));
				String appSecret = cursor.getString(cursor
						.getColumnIndex("j_app_secret"));
				String appCallback = cursor.getString(cursor
						.getColumnIndex("j_app_callback"));
				// Stored values are decoded and their first 5 characters dropped.
				if ((appKey != null) && (appKey.trim().length() > 5)) {
					// The length test applies to the stored value, not the decoded one: a stored
					// value of 5 or fewer trimmed characters becomes an empty string, and a value
					// that decodes to 12 characters yields its last 7.
					appKeys.consumerKey = Base64Decoder.decode(appKey).substring(5);
				} else {
					appKeys.consumerKey = "";
				}
				if ((appSecret != null)
						&& (appSecret.trim().length() > 5)) {
					appKeys.consumerSecret = Base64Decoder.decode(appSecret)
							.substring(5);
				} else
					appKeys.consumerSecret = "";
				if ((appCallback != null)
						&& (appCallback.trim().length() > 5)) {
					appKeys.redirectUrl = Base64Decoder.decode(appCallback)
							.substring(5);
				} else {
					appKeys.redirectUrl = "";
				}
				item.keys = appKeys;

				ShareText shareInfos = new ShareText();
				// ShareText fields are stored and read as plain text with no decoding.
				shareInfos.wz = cursor.getString(cursor
						.getColumnIndex("j_wz"));
				shareInfos.dltk = cursor.getString(cursor
						.getColumnIndex("j_dltk"));
				shareInfos.wzgltk = cursor.getString(cursor
						.getColumnIndex("j_wzgltk"));
				shareInfos.fmzp = cursor.getString(cursor
						.getColumnIndex("j_fmzp"));
				shareInfos.tjghy = cursor.getString(cursor
						.getColumnIndex("j_tjghy"));

				item.sharetext = shareInfos;

				list.add(item);
			}
		} catch (Exception e) {
		} finally {
			// The cursor is null here only if the query itself threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
