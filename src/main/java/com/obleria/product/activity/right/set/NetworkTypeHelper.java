/*
 * Reads and flips boolean switches kept in the "set" SharedPreferences file, and sorts the active
 * connection into Wi-Fi, none, or a 2G/3G/4G class. getNetworkCategory asks ConnectivityManager
 * for the active network and, for mobile links, asks TelephonyManager for the radio type.
 * classifyNetworkType then maps that code to one category, which isWifi, isSlowNetwork, hasNetwork
 * and getNetworkName each read. shouldShowPic combines the network checks with the stored "pic"
 * switch. All preference methods share the static prefs field, which each either reuses or reloads
 * from the same file.
 */
package com.obleria.product.activity.right.set;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型获取类
 */
public class NetworkTypeHelper {

	/**
	 * Same numbering as the platform's TelephonyManager.NETWORK_TYPE_ constants.
	 */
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

	/**
	 * The values classifyNetworkType returns besides NETWORK_WIFI and NET_NONE; isSlowNetwork,
	 * hasNetwork and getNetworkName switch on them.
	 */
	private static final int NETWORK_CLASS_UNKNOWN = 0;
	private static final int NETWORK_CLASS_2G = 1;
	private static final int NETWORK_CLASS_3G = 2;
	private static final int NETWORK_CLASS_4G = 3;

	/**
	 * Shared by every preference method. The cservice pair loads it only when it is null, while
	 * the others reassign it on each call, all from the same "set" file.
	 */
	private static SharedPreferences prefs;

	/**
	 * Defaults to false when the "cservice" key has never been written.
	 */
	public static boolean isCserviceEnabled(Context context) {
		if (prefs==null){
			prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		}
		System.out.println(prefs.toString());
		return prefs.getBoolean("cservice", false);
	}
	/**
	 * Writes the negation of the stored value, commits synchronously, then reads it back, so the
	 * return is the new state: a stored false gives true.
	 */
	public static boolean toggleCservice(Context context) {
		if (prefs==null){
			prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cservice", !prefs.getBoolean("cservice", false));
		editor.commit();
		System.out.println(prefs.toString());
		return prefs.getBoolean("cservice", false);
	}

	public static boolean isTaskEnabled(Context context) {
		prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
		return prefs.getBoolean("task", false);
	}
	/**
	 * Same flip-and-read-back pattern as toggleCservice, on the "task" key.
	 */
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
	 * With no network the result is false. On any network it is true while "pic" is off; with
	 * "pic" on it is true only on Wi-Fi or 4G. Each helper queries the connection again, so the
	 * checks can see different states.
	 */
	public static boolean shouldShowPic(Context context) {
		return 
				hasNetwork(context) && !isPicEnabled(context) ||
				hasNetwork(context) && isPicEnabled(context) && !isSlowNetwork(context);
	}

    /**
     * Negative, so classifyNetworkType can pass them through without clashing with
     * TelephonyManager codes or the 0–3 class values.
     */
    private static final int NET_NONE = -1;
    private static final int NETWORK_WIFI = -101;

    /**
     * Returns null when "text" has never been stored.
     */
    public static String getSavedText(Context context) {
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
        return prefs.getString("text", null);
    }

    /**
     * True only for Wi-Fi; mobile, unknown or no connection gives false.
     */
    public static boolean isWifi(Context context) {
        int category = getNetworkCategory(context);
        switch (category) {
            case NETWORK_WIFI:
                return true;
            default:
                return false;
        }
    }

    public static boolean isSlowNetwork(Context context) {
        int category = getNetworkCategory(context);
        switch (category) {
            // Only 2G and 3G are slow; Wi-Fi, 4G, unknown and none are not.
            case NETWORK_CLASS_2G:
            case NETWORK_CLASS_3G:
                return true;
            default:
                return false;
        }
    }

    /**
     * An unknown category counts as no network. A connection that is neither Wi-Fi nor mobile, or
     * one whose lookup threw, therefore reports false.
     */
    public static boolean hasNetwork(Context context) {
        int category = getNetworkCategory(context);
        switch (category) {
            case NET_NONE:
            case NETWORK_CLASS_UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /**
     * Any category not listed keeps the initial label, the same one used for the unknown case.
     */
    private static String getNetworkName(Context context) {
        String networkName = "未知";
        int category = getNetworkCategory(context);
        switch (category) {
            case NETWORK_WIFI:
                networkName = "Wi-Fi";
                break;
            case NET_NONE:
                networkName = "无";
                break;
            case NETWORK_CLASS_UNKNOWN:
                networkName = "未知";
                break;
            case NETWORK_CLASS_2G:
                networkName = "2G";
                break;
            case NETWORK_CLASS_3G:
                networkName = "3G";
                break;
            case NETWORK_CLASS_4G:
                networkName = "4G";
                break;
        }
        return networkName;
    }

    // Returns NETWORK_WIFI, NET_NONE or one of the NETWORK_CLASS_ values.
    private static int getNetworkCategory(Context context) {
        // Stays 0 when the connection is up but is neither Wi-Fi nor mobile, which
        // classifyNetworkType treats as unknown.
        int netWorkType = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A missing, unavailable or not-yet-connected network all map to NET_NONE.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    netWorkType = NETWORK_WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Raw TelephonyManager code, sorted into a class below.
                    netWorkType = mTelephony.getNetworkType();
                }
            } else {
                netWorkType = NET_NONE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a null service, falls back to 0 and so to the unknown class.
            netWorkType = 0;
        }
        return classifyNetworkType(netWorkType);
    }

    private static int classifyNetworkType(int netWorkType) {
        int category = NETWORK_CLASS_UNKNOWN;
        // Matches on TelephonyManager's own constants, not this class's public ones. Any code not
        // listed, including newer radio types, falls to NETWORK_CLASS_UNKNOWN.
        switch (netWorkType) {
            // NETWORK_WIFI and NET_NONE arrive already resolved by getNetworkCategory and are
            // returned unchanged.
            case NETWORK_WIFI:
                category = NETWORK_WIFI;
                break;

            case NET_NONE:
                category = NET_NONE;
                break;

            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                category = NETWORK_CLASS_2G;
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                category = NETWORK_CLASS_3G;
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                category = NETWORK_CLASS_4G;
                break;

            default:
                category = NETWORK_CLASS_UNKNOWN;
                break;
        }
        return category;
    }

    /**
     * Defaults to true until markFirstLaunchDone has committed false under the same "isFrist" key.
     */
    public static boolean isFirstLaunch(Context context) {
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
        return prefs.getBoolean("isFrist", true);
    }

    /**
     * commit writes synchronously, so an isFirstLaunch call that follows sees false.
     */
    public static void markFirstLaunchDone(Context context) {
        prefs = context.getSharedPreferences("set", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFrist", false);
        editor.commit();
    }
}
