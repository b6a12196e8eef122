/*
 * Base for the DAOs: each instance builds its own AppDatabaseHelper and opens a writable database
 * in the constructor, which subclasses query directly.
 */
package phone.com.mediapad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {

	protected AppDatabaseHelper dbHelper;
	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		dbHelper = new AppDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	public final void closeDb() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	public final void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * Marks success before ending, so everything since beginTransaction is committed; each
	 * beginTransaction needs this call.
	 */
	public final void commitTransaction() {
		database.setTransactionSuccessful();
		database.endTransaction();
	}
}
