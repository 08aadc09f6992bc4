package com.obleria.product.activity.right.set;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 网络类型获取类
 */
public class NetworkTypeHelper {

	public static final int NETWORK_TYPE_UNKNOWN = 0;
	public static final int NETWORK_TYPE_GPRS = 1;
	public static final int NETWORK_TYPE_EDGE = 2;
	public static final int NETWORK_TYPE_UMTS = 3;
	public static final int NETWORK_TYPE_CDMA = 4;
	public static final int NETWORK_TYPE_EVDO_0 = 5;
	public static final int NETWORK_TYPE_EVDO_A = 6;
	public static final int NETWORK_TYPE_1XRTT = 7;
	public static final int NETWORK_TYPE_HSDPA = 8;
	public static final int NETWORK_TYPE_HSUPA = 9;
	public static final int NETWORK_TYPE_HSPA = 10;
	public static final int NETWORK_TYPE_IDEN = 11;
	public static final int NETWORK_TYPE_EVDO_B = 12;
	public static final int NETWORK_TYPE_LTE = 13;
	public static final int NETWORK_TYPE_EHRPD = 14;
	public static final int NETWORK_TYPE_HSPAP = 15;

	private static final int ERROR_CODE_A = -101;
	private static final int NO_VALUE_A = -1;
	private static final int ERROR_CODE_B = -101;
	private static final int NO_VALUE_B = -1;

	private static final int NETWORK_CLASS_UNKNOWN = 0;
	private static final int NETWORK_CLASS_2G = 1;
	private static final int NETWORK_CLASS_3G = 2;
	private static final int NETWORK_CLASS_4G = 3;

	/**
	 * Shared by every method. The cservice methods open the "set" file only while this is null,
	 * while the others reopen it on every call.
	 */
	private static SharedPreferences prefs;

	public static boolean isCserviceEnabled(Context context) {
		if (prefs==null){
			prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		}
		System.out.println(prefs.toString());
		return prefs.getBoolean("cservice", false);
	}
	/**
	 * Flips the stored "cservice" flag and returns the new value. A missing key counts as false,
	 * so the first call stores true.
	 */
	public static boolean toggleCservice(Context context) {
		if (prefs==null){
			prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cservice", !prefs.getBoolean("cservice", false));
		// commit writes synchronously, but its result is ignored. The value returned is read back
		// from prefs.
		editor.commit();
		System.out.println(prefs.toString());
		return prefs.getBoolean("cservice", false);
	}

	public static boolean isTaskEnabled(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		return prefs.getBoolean("task", false);
	}
	public static boolean toggleTask(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("task", !prefs.getBoolean("task", false));
		editor.commit();
		return prefs.getBoolean("task", false);
	}

	public static boolean isPicEnabled(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		return prefs.getBoolean("pic", false);
	}
	public static boolean togglePic(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("pic", !prefs.getBoolean("pic", false));
		editor.commit();
		return prefs.getBoolean("pic", false);
	}

	public static boolean isUpdateEnabled(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		return prefs.getBoolean("update", false);
	}
	public static boolean toggleUpdate(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("update", !prefs.getBoolean("update", false));
		editor.commit();
		return prefs.getBoolean("update", false);
	}

	/**
	 * Pictures need a network. When "pic" is set, they are also hidden on a slow network. A
	 * missing "pic" key reads as false, so then only the network check applies.
	 */
	public static boolean shouldShowPic(Context context) {
		return 
				hasNetwork(context) && !isPicEnabled(context) ||
				hasNetwork(context) && isPicEnabled(context) && !isSlowNetwork(context);
	}
}
