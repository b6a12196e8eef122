/*
 * Holds the database file name that AppDatabaseHelper opens.
 */
package phone.com.mediapad.database;

public final class DbConfig {

	public static String DB_NAME = "belvilio_phone.db";
}
