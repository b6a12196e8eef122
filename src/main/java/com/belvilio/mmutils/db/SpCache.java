/*
 * Key/value cache over the spcache table: getValue reads one j_value by key, and putValue writes
 * one and stamps j_date with today's date. Each instance opens its own connection through
 * BaseDatabase, and the caller must close it.
 */
package com.belvilio.mmutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.sql.Date;

public final class SpCache extends BaseDatabase
{

	public SpCache(Context context, boolean isReadOnly)
	{
		super(context, isReadOnly);
	}

	/**
	 * Returns null when no row has the key; j_key is the primary key, so at most one row can
	 * match.
	 */
	public final String getValue(String key)
	{
		String value = null;
		String[] parameters = new String[] {key};
		
		Cursor cursor = null;
		try
		{
			cursor = super.database.rawQuery("select j_value from spcache where j_key=?", parameters);
			if (cursor != null && cursor.moveToFirst())
			{
				value = cursor.getString(0);
			}
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception ee) {}
			}
		}

		return value;
	}
	
	/**
	 * Upserts by first counting rows with the key, then updating or inserting. The two statements
	 * run without a transaction, so callers that write the same key concurrently must serialise
	 * themselves, as PushFetchTask does.
	 */
	public final void putValue(String key, String value)
	{
		String[] parameters = null;
		int recordCount = 0;
		// java.sql.Date.toString yields yyyy-mm-dd, so j_date records only the day of the last
		// write, not the time.
		Date now = new Date(System.currentTimeMillis());
		
		parameters = new String[] {key};
		Cursor cursor = null;
		try
		{
			cursor = super.database.rawQuery("select count(*) from spcache where j_key= ?", parameters);
			if (cursor != null && cursor.moveToFirst())
			{
				recordCount = cursor.getInt(0);
			}
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception ee)
				{
				}
			}
		}
		
		if (recordCount > 0)
		{
			ContentValues values = new ContentValues();
			values.put("j_value", value);
			values.put("j_date", now.toString());
			super.database.update("spcache", values, "j_key=?", new String[] {key});
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("j_key", key);
			values.put("j_value", value);
			values.put("j_date", now.toString());
			super.database.insert("spcache", null, values);
		}
	}
}
