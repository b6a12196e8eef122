/*
 * Opens the app's SQLite database under DbConfig.DB_NAME at schema version 2015031601 and defines
 * its six tables. On upgrade, onUpgrade first renames each existing table by adding a suffix built
 * from the old version. It then calls onCreate to build the current schema. After that,
 * migrateTable copies across only the columns that the old and new table both have, and drops the
 * renamed copy. Columns that leave the schema lose their data, and new columns start empty. The
 * helpers are static and work on the database handed to them, so they share no state beyond the
 * file itself.
 */
package phone.com.mediapad.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * onCreate and the DAOs use these names, but onUpgrade and several DAO queries spell the same
	 * names as literals, so renaming a table means changing both.
	 */
	public static final String TABLE_EMOTIONS = "table_emotions";
	public static final String TABLE_WEIBO_RECOMMEND = "table_weibo_recommend";
	public static final String TABLE_READ = "table_read";

	public AppDatabaseHelper(Context context) {
		// The framework compares this number with the version stored in the file; raising it makes
		// it call onUpgrade with the stored value as oldVersion.
		super(context, DbConfig.DB_NAME, null, 2015031601);
	}

	// Copies the columns shared with the renamed old table back and drops the old table.
	private static void migrateTable(SQLiteDatabase db, String suffix,
			String table) {
		// A table that did not exist before the upgrade was never renamed by renameTable, so there
		// is nothing to copy.
		if (tableExists(db, table + suffix)) {
			String commonColumns = getCommonColumns(db, table, table + suffix);
			// An empty list means the tables share no column names, so no rows are copied, but the
			// old copy is still dropped below.
			if (commonColumns != null && !"".equals(commonColumns)) {
				// For example, old columns j_id,j_uid,j_date and new columns
				// j_id,j_uid,j_objectstring,j_date produce insert into t(j_id,j_uid,j_date) select
				// j_id,j_uid,j_date from t_tmp_3, leaving j_objectstring null.
				db.execSQL("insert into " + table + "(" + commonColumns
						+ ") select " + commonColumns + " from " + table
						+ suffix);
			}
			db.execSQL("DROP TABLE IF EXISTS " + table + suffix);
		}
	}

	/**
	 * Counts sqlite_master rows of type table whose name equals the trimmed name; true when the
	 * count is above zero, false for a null name.
	 */
	private static boolean tableExists(SQLiteDatabase db,
			String name) {
		Cursor cursor = null;
		boolean exists = false;
		if (name != null) {
			try {
				cursor = db
						.rawQuery(
								"select count(*) from Sqlite_master  where type ='table' and name =? ",
								new String[] { name.trim() });
				if (cursor.moveToNext()) {
					int i = cursor.getInt(0);
					if (i > 0) {
						exists = true;
					}
				}
			} catch (Exception e) {
			}
			cursor.close();
		}
		return exists;
	}

	private static void renameTable(SQLiteDatabase db, String suffix,
			String table) {
		// Only existing tables are moved aside; a table new in this schema is simply created by
		// onCreate. With oldVersion 3, table_read becomes table_read_tmp_3.
		if (tableExists(db, table)) {
			db.execSQL("alter table " + table + " rename to " + table + suffix);
		}
	}

	// Returns a comma-separated list of the column names both tables have.
	private static String getCommonColumns(SQLiteDatabase source, String table,
			String tableTemp) {
		String[] tempColumns = null;
		String[] columns = null;
		Cursor cursor = null;
		Cursor tempCursor = null;
		try {
			// limit 1 keeps the query small; only the cursor's column names are used, and these
			// are known even when the table has no rows.
			tempCursor = source.rawQuery("select * from " + tableTemp
					+ " limit 1", null);
			if (tempCursor != null) {
				tempColumns = tempCursor.getColumnNames();
			}
		} catch (Exception e) {
		} finally {
			tempCursor.close();
		}

		try {
			cursor = source.rawQuery("select * from " + table + " limit 1",
					null);
			if (cursor != null) {
				columns = cursor.getColumnNames();
			}
		} catch (Exception e) {
		} finally {
			cursor.close();
		}

		// Stays empty when either column array is null, which migrateTable treats as nothing to
		// copy.
		String result = "";
		if (tempColumns != null && columns != null) {
			int tempLength = tempColumns.length;
			int nowLength = columns.length; 
			// Names come out in the old table's column order, and matching uses case-sensitive
			// equals; the break stops the inner loop after the first match, so each name is
			// appended once.
			for (int i = 0; i < tempLength; i++) {
				for (int j = 0; j < nowLength; j++) {
					if (tempColumns[i].equals(columns[j])) {
						if (!"".equals(result)) {
							result += ",";
						}
						result += tempColumns[i];
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	public final synchronized void close() {
		super.close();
	}

	/**
	 * Runs on first open and again from onUpgrade after the old tables are renamed; jsoncache has
	 * no IF NOT EXISTS, so it depends on that rename having happened.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db
				.execSQL("create table jsoncache (j_url text primary key,j_content text,j_date date)");
		db
				.execSQL("create table IF NOT EXISTS contentcache (j_pageid text primary key,j_thumburl text, j_smallurl text,j_largeurl text,j_code text, j_status integer,j_json text)");
		// table_read and table_weibo_recommend share one layout: one row per user id and message
		// id, with that pair as the primary key.
		db
				.execSQL("create table IF NOT EXISTS "
						+ TABLE_READ
						+ " (j_id text,j_uid text,j_objectstring text,j_date long,constraint pk_t2 primary key(j_uid,j_id))");
		
		db
		.execSQL("create table IF NOT EXISTS shareinfo("
				+ "j_id text primary key,"
				+ "j_title text,"
				+ "j_logo text,"
				+ "j_app_key text,"
				+ "j_app_secret text,"
				+ "j_app_callback text,"
				+ "j_wz text,"
				+ "j_dltk text,"
				+ "j_wzgltk text,"
				+ "j_fmzp text,"
				+ "j_tjghy text," 
				+ "j_name text)");
		
		// EmotionDao writes j_common and j_hot from booleans and reads them back with getInt
		// compared to 1.
		db
			.execSQL("create table IF NOT EXISTS "
					+ TABLE_EMOTIONS
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,j_category text,j_common text,j_hot text,j_icon text,j_phrase text,j_picid text,j_type text,j_url text,j_value text)");
		db
		.execSQL("create table IF NOT EXISTS "
				+ TABLE_WEIBO_RECOMMEND
				+ " (j_id text,j_uid text,j_objectstring text,j_date long,constraint pk_t2 primary key(j_uid,j_id))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Upgrading from version 3 gives the suffix _tmp_3.
		String tmp = "_tmp_" + oldVersion;

		// Move the existing tables aside, recreate the schema, then copy the data back.
		renameTable(db, tmp, "jsoncache");
		renameTable(db, tmp, "contentcache");
		renameTable(db, tmp, "table_read");
		renameTable(db, tmp, "shareinfo");
		renameTable(db, tmp, "table_emotions");
		renameTable(db, tmp, "table_weibo_recommend");
		
		// Must follow every rename: otherwise the IF NOT EXISTS tables would keep their old schema
		// and the jsoncache create would fail on the existing table.
		onCreate(db);

		// Each copy must come after onCreate so that the new table exists to insert into.
		migrateTable(db, tmp, "jsoncache");
		migrateTable(db, tmp, "contentcache");
		migrateTable(db, tmp, "table_read");
		migrateTable(db, tmp, "shareinfo");
		migrateTable(db, tmp, "table_emotions");
		migrateTable(db, tmp, "table_weibo_recommend");
	}
}
