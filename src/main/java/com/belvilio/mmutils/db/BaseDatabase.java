/*
 * Base for table classes: each instance builds its own AppDatabaseHelper and opens the database in
 * the constructor. The database is readable or writable according to the flag, and subclasses use
 * it until close() shuts the helper.
 */
package com.belvilio.mmutils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDatabase {
	
	protected SQLiteDatabase database;
	protected AppDatabaseHelper helper;

	/**
	 * Opening happens here, so a database that cannot be opened makes the constructor throw rather
	 * than a later query.
	 */
	public BaseDatabase(Context context, boolean isReadOnly)
	{
		this.helper = new AppDatabaseHelper(context);
		if (isReadOnly)
		{
			this.database = this.helper.getReadableDatabase();
		}
		else
		{
			this.database = this.helper.getWritableDatabase();
		}
	}

	public final void close()
	{
		if (this.helper != null)
		{
			this.helper.close();
		}
	}
}
