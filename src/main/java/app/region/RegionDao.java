/*
 * Stores and reads a province, city and area hierarchy in SQLite, where each city or area row
 * points to its parent's id through a father column. Every method opens the shared static database
 * through CityDbHelper if it is not open yet, so no setup call is needed first. Lookups return
 * lists of HashMaps keyed by column name. saveAreas chains those lookups from province to city to
 * area and inserts what it finds into the area table.
 */
package app.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obleria.product.activity.BaseActivity;

import data.city.CityDbHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 区域数据库操作
 *
 */
public class RegionDao {

	/**
	 * Shared by every method and opened lazily on first use. It is a writable handle, so reads and
	 * inserts go through the same connection.
	 */
	private static SQLiteDatabase database;

	/**
	 * 保存省份及其下属城市数据
	 *
	 * @param provinces
	 *            省份集合，每个省份的城市列表在 "child" 中
	 */
	public static void saveProvinces(Context context,
			ArrayList provinces) {
		// Each public method repeats this check, so any of them can be the first call made.
		if (database == null) {
			database = openDatabase(context);
		}
		// Each province row is inserted before its cities. For example, a province whose child
		// list holds three cities yields one province row and three city rows.
		for (int i = 0; i < provinces.size(); i++) {
			HashMap province = (HashMap) provinces.get(i);
			ContentValues values = new ContentValues();
			values.put("provinceID", BaseActivity.toSafeString(province.get("provinceID")));
			values.put("province", BaseActivity.toSafeString(province.get("province")));
			// The row id returned by insert is not used here.
			database.insert("province", null, values);

			// The cities come from the province map under the child key. Each city's father value
			// is copied from the city map itself and is not taken from the enclosing province.
			ArrayList cities = (ArrayList) province.get("child");
			for (int j = 0; j < cities.size(); j++) {
				HashMap city = (HashMap) cities.get(j);
				values = new ContentValues();
				values.put("cityID", BaseActivity.toSafeString(city.get("cityID")));
				values.put("city", BaseActivity.toSafeString(city.get("city")));
				values.put("father", BaseActivity.toSafeString(city.get("father")));
				database.insert("city", null, values);
			}
		}
	}

	/**
	 * 遍历省份及城市，向区县表写入数据
	 */
	public static void saveAreas(Context context) {
		if (database == null) {
			database = openDatabase(context);
		}
		// Provinces and cities are read back from their tables, so this loop finds only what
		// saveProvinces or other writes have already stored.
		ArrayList provinces = loadProvinces(context);
		for (int i = 0; i < provinces.size(); i++) {
			HashMap province = (HashMap) provinces.get(i);
			ArrayList cities = loadCitiesByProvince(context,
					BaseActivity.toSafeString(province.get("provinceID")));
			for (int j = 0; j < cities.size(); j++) {
				HashMap city = (HashMap) cities.get(j);

				// Areas are matched to the city id through the father column. Each match is
				// inserted into the area table with its id, name and father.
				ArrayList areas = loadAreasByCity(context,
						BaseActivity.toSafeString(city.get("cityID")));
				for (int k = 0; k < areas.size(); k++) {
					HashMap area = (HashMap) areas.get(k);

					ContentValues values = new ContentValues();
					values.put("areaID", BaseActivity.toSafeString(area.get("areaID")));
					values.put("area", BaseActivity.toSafeString(area.get("area")));
					values.put("father", BaseActivity.toSafeString(area.get("father")));
					database.insert("area", null, values);
				}
			}
		}
	}

	/**
	 * 读取省份表中的所有省份
	 */
	public static ArrayList loadProvinces(Context context) {
		if (database == null) {
			database = openDatabase(context);
		}
		// All columns are read with no filter and no ORDER BY, so row order is whatever SQLite
		// returns.
		Cursor cursor = database.query("province", null, null, null, null,
				null, null);
		ArrayList provinces = new ArrayList();
		while (cursor.moveToNext()) {
			HashMap province = new HashMap();
			String provinceID = cursor.getString(cursor
					.getColumnIndex("provinceID"));
			String provinceName = cursor.getString(cursor
					.getColumnIndex("province"));
			province.put("provinceID", provinceID);
			province.put("province", provinceName);
			provinces.add(province);
		}
		// Only the cursor is released here; the shared database stays open for later calls.
		cursor.close();
		return provinces;
	}

	/**
	 * 读取城市表中指定省份ID的城市集合<br>
	 * 如果省份ID不存在，会返回空集合
	 *
	 * @param provinceID
	 *            省份ID
	 */
	public static ArrayList loadCitiesByProvince(Context context,
			String provinceID) {
		if (database == null) {
			database = openDatabase(context);
		}
		// The province id is bound as a query parameter, so an id with no matching rows yields an
		// empty list.
		Cursor cursor = database.query("city", null, " father = ?",
				new String[] { provinceID }, null, null, null);
		ArrayList cities = new ArrayList();
		while (cursor.moveToNext()) {
			HashMap city = new HashMap();
			String cityID = cursor.getString(cursor.getColumnIndex("cityID"));
			String cityName = cursor.getString(cursor.getColumnIndex("city"));
			String father = cursor.getString(cursor.getColumnIndex("father"));
			city.put("cityID", cityID);
			city.put("city", cityName);
			city.put("father", father);
			cities.add(city);
		}
		cursor.close();
		return cities;
	}

	/**
	 * 读取区县表中指定城市ID的区县集合
	 *
	 * @param cityID
	 *            城市ID
	 */
	public static ArrayList loadAreasByCity(Context context,
			String cityID) {
		if (database == null) {
			database = openDatabase(context);
		}
		// This query is the same as the city lookup, keyed by city id; a city with no areas gives
		// an empty list.
		Cursor cursor = database.query("area", null, " father = ?",
				new String[] { cityID }, null, null, null);
		ArrayList areas = new ArrayList();
		while (cursor.moveToNext()) {
			HashMap area = new HashMap();
			String areaID = cursor.getString(cursor.getColumnIndex("areaID"));
			String areaName = cursor.getString(cursor.getColumnIndex("area"));
			String father = cursor.getString(cursor.getColumnIndex("father"));
			area.put("areaID", areaID);
			area.put("area", areaName);
			area.put("father", father);
			areas.add(area);
		}
		cursor.close();
		return areas;
	}

	/**
	 * 读取城市表中的所有城市
	 */
	public static ArrayList loadAllCities(Context context) {
		if (database == null) {
			database = openDatabase(context);
		}
		// Unlike loadCitiesByProvince, this query has no filter, so every city of every province
		// is returned with its father id.
		Cursor cursor = database.query("city", null, null, null, null, null,
				null);
		ArrayList cities = new ArrayList();
		while (cursor.moveToNext()) {
			HashMap city = new HashMap();
			String cityID = cursor.getString(cursor.getColumnIndex("cityID"));
			String cityName = cursor.getString(cursor.getColumnIndex("city"));
			String father = cursor.getString(cursor.getColumnIndex("father"));
			city.put("cityID", cityID);
			city.put("city", cityName);
			city.put("father", father);
			cities.add(city);
		}
		cursor.close();
		return cities;
	}

	/**
	 * This builds a new helper on each call, but it runs only while the static field is still
	 * null.
	 */
	private static SQLiteDatabase openDatabase(Context context) {
		return new CityDbHelper(context).getWritableDatabase();
	}

}
