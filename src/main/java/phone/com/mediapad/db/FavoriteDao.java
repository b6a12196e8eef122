package phone.com.mediapad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import phone.com.mediapad.database.BaseDao;
import phone.com.mediapad.model.Article;

/**
 * 收藏的文章，按文章 id 存整篇序列化后的 Article
 */
public final class FavoriteDao extends BaseDao {

	public FavoriteDao(Context context) {
		super(context);
		database.execSQL("create table if not exists table_favorite (j_id text primary key, j_object blob)");
	}

	public final boolean contains(String articleId) {
		Cursor cursor = database.rawQuery("select count(*) from table_favorite where j_id=?", new String[] { articleId });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	public final void save(Article article) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(article);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ContentValues cv = new ContentValues();
		cv.put("j_id", article.getArticleId());
		cv.put("j_object", bytes.toByteArray());
		database.insertWithOnConflict("table_favorite", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public final void delete(String articleId) {
		database.delete("table_favorite", "j_id=?", new String[] { articleId });
	}

	public final void close() {
		closeDb();
	}
}
