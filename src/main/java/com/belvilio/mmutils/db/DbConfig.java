/*
 * Shared database settings: the file name AppDatabaseHelper opens, and a zero-length array that
 * PushFetchTask uses as a lock around its SpCache reads and writes.
 */
package com.belvilio.mmutils.db;

public final class DbConfig
{
	public static final byte[] emptyBytes = new byte[0];
	
	public static String databaseName = "mmutils.db";
}
