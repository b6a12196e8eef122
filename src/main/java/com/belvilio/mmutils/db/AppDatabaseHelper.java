/*
 * Opens the app's SQLite file and defines its single table, spcache, which stores one text value
 * and one date per text key. The platform calls onCreate for a new file and onUpgrade when the
 * stored schema version is lower than the one passed here.
 */
package com.belvilio.mmutils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 20131031;

	public AppDatabaseHelper(Context context)
	{
		// The file name is read from DbConfig.databaseName at construction, so a change there only
		// affects helpers built afterwards.
		super(context, DbConfig.databaseName, null, DATABASE_VERSION);
	}
	
	@Override public final synchronized void close()
	{
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase database)
	{
		database.execSQL("create table spcache (j_key text primary key,j_value text,j_date date)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// Upgrading drops the table and recreates it without migrating rows, so every cached value
		// is lost on a schema version change.
		database.execSQL("DROP TABLE IF EXISTS spcache");
		database.execSQL("create table spcache (j_key text primary key,j_value text,j_date date)");
	}
	
	
}
