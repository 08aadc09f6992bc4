/*
 * A lazily created singleton that reads and writes single strings in named private preference
 * files, with static helpers formatting millisecond times as hour:minute or date and time.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存/读取简单配置(SharedPreferences)及时间格式化
 */
public class AppUtils {

	private static AppUtils instance;

	public static AppUtils getInstance() {
		if (instance == null) {
			instance = new AppUtils();
		}
		return instance;
	}

	/**
	 * 读取文件fileName中key对应的值，没有时返回null
	 */
	public String getString(String key, String fileName, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return preferences.getString(key, null);
	}

	/**
	 * 把value保存到文件fileName的key下
	 */
	public void putString(String key, String value, String fileName, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit saves synchronously, so the value is on disk when this returns.
		editor.commit();
	}

	public static String formatTime(long time) {
		// The device's default time zone applies: time 0 gives 08:00 in UTC+8.
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static String formatDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}
