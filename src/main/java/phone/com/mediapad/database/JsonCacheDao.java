/*
 * Caches response text keyed by URL in the jsoncache table. getContent reads the stored text.
 * saveContent writes it with today's date, updating the row when the URL is present and inserting
 * one otherwise. deleteAll empties the cache.
 */
package phone.com.mediapad.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.sql.Date;

public final class JsonCacheDao extends BaseDao {

	public JsonCacheDao(Context context) {
		super(context);
	}

	public final String getContent(String url)
    {
        Cursor cursor = null;
        String content = null;
        // An empty or null url returns an empty string at once, while an unknown url returns null,
        // so callers must handle both results.
        if (!TextUtils.isEmpty(url)) {
        	try {
            	String[] selectionArgs = { url };
                cursor = this.database.rawQuery("select j_content from jsoncache where j_url=?", selectionArgs);
                if (cursor != null && cursor.moveToFirst()) {
                	content = cursor.getString(0);
                }
    		} catch (Exception e) {
    			e.printStackTrace();
    		} finally {
    			if (cursor != null) {
    				try {
						cursor.close();
					} catch (Exception e) {}
    			}
    		}
		} else {
			return "";
		}
        return content;
    }
	
	public final void saveContent(String url, String content) {
		// java.sql.Date.toString gives yyyy-mm-dd, so j_date keeps only the day, not the time.
		Date date = new Date(System.currentTimeMillis());
		
		Cursor cursor = null;
		int cnt = 0;
		try {
			String[] whereValue = { url };
			// Unlike getContent, errors from this query are not caught and reach the caller once
			// the cursor is closed.
			cursor = this.database.rawQuery("select count(*) from jsoncache where j_url= ?",
					whereValue);
			if (cursor != null && cursor.moveToFirst()) {
				cnt = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}
		}

		// j_url is the primary key, so the count is 0 or 1 and picks update or insert.
		if (cnt > 0) {
			String[] whereValue = { url };
            ContentValues cv = new ContentValues();
            cv.put("j_content", content);
            cv.put("j_date", date.toString());
            this.database.update("jsoncache", cv, "j_url=?" , whereValue);
		} else {
			ContentValues cv = new ContentValues();
        	cv.put("j_url", url);
        	cv.put("j_content", content);
        	cv.put("j_date", date.toString());
        	this.database.insert("jsoncache", null, cv);
		}
	}

	public final void deleteAll() {
		this.database.delete("jsoncache", null, null);
	}
}
