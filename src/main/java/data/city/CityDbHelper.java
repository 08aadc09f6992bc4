/*
 * Opens the local citysdb SQLite database at version 1 and creates province, city and area tables
 * on first creation; city and area rows also carry a father text column.
 */
package data.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "citysdb";
	private static final int DB_VERSION = 1;

	public CityDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS province ( id integer primary key autoincrement, provinceID text, province text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS city ( id integer primary key autoincrement, cityID text, city text , father text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS area ( id integer primary key autoincrement, areaID text, area text , father text)");
	}

	/**
	 * With DB_VERSION at 1 and an empty body, raising the version later would change no table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
