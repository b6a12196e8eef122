package phone.com.mediapad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import phone.com.mediapad.database.BaseDao;
import phone.com.mediapad.model.Article;

/**
 * 文章的阅读状态（按文章 id）和读过的微博链接（按 linkId）
 */
public final class ReadStateDao extends BaseDao {

	public ReadStateDao(Context context) {
		super(context);
		database.execSQL("create table if not exists table_entry_state (j_id text primary key, j_state integer)");
		database.execSQL("create table if not exists table_link_read (j_linkid text primary key)");
	}

	public final void update(Article article) {
		ContentValues cv = new ContentValues();
		cv.put("j_id", article.getArticleId());
		cv.put("j_state", article.readState);
		database.insertWithOnConflict("table_entry_state", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public final void markRead(String linkId) {
		ContentValues cv = new ContentValues();
		cv.put("j_linkid", linkId);
		database.insertWithOnConflict("table_link_read", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public final void close() {
		closeDb();
	}
}
