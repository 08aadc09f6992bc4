package com.obleria.product.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.baidu.navisdk.BaiduNaviManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.obleria.product.activity.right.set.NetworkTypeHelper;
import com.obleria.product.data.DataBean;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Application类
 */
public class MyApplication extends Application {
	public static final String apiKey = "YOUR_API_KEY";

	// 公共参数
	public static int screenHeight;
	public static int screenWidth;
	/**
	 * Stay 0.0 until the first successful location fix.
	 */
	public static Double latitude = 0.0;
	public static Double longitude = 0.0;
	public static String currentCity;
	public static String cityCode;
	public static String currentAddress;
	public static DataBean userInfo;

	private static MyApplication instance;
	public static ArrayList regionList;

	public static String sessionToken = "";
	public static int selectedIndex = -1;
	
	private DisplayImageOptions displayOptions;
	private BaiduNaviManager mNaviManager;
	private String cachedData = null;
	
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.instance = this;
		
		// Defaults used until a location fix replaces currentCity. cityCode is not changed here.
		currentCity = "上海市";
		cityCode = "3";
		
		// 得到屏幕宽高
		initScreenSize();
		initImageLoader(this);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
	
	private void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		System.out.println(screenHeight + "高度/宽度" + screenWidth);
	}

	/**
	 * LIFO loads the newest request first, so images just scrolled into view come before older
	 * ones. Only one size per image is kept in memory.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new ServerImageDownloader(context))
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Loading, empty-URI and failure all show the same resource. RGB_565 has no alpha and uses 2
	 * bytes per pixel. Each call replaces the stored options.
	 */
	public DisplayImageOptions createDisplayOptions(int defaultResId) {
		displayOptions = new DisplayImageOptions.Builder()
				 .showImageOnLoading(defaultResId) // 设置图片在下载期间显示的图片
				 .showImageForEmptyUri(defaultResId)// 设置图片Uri为空或是错误的时候显示的图片
				 .showImageOnFail(defaultResId) // 设置图片加载/解码过程中错误时候显示的图片
				 .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				 .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				 .bitmapConfig(Bitmap.Config.RGB_565)  
		 .build(); // 创建配置过得DisplayImageOption对象
		return displayOptions;
	}
	
	/**
	 * Flattens the "child" list of every category into one list. Every category entry needs a
	 * "child" list.
	 */
	public ArrayList getAllSubCategories() {
		ArrayList tempCategories = getCategoryList();
		ArrayList types = new ArrayList();
		HashMap category;
		for (Iterator iter = tempCategories.iterator(); iter.hasNext();) {
			category = (HashMap) iter.next();
			types.addAll((ArrayList) category.get("child"));
		}
		return types;
	}
	
	/**
	 * 获取某个大类下所有的子类
	 */
	public ArrayList getSubCategories(String id) {
		// Returns the children of the first category whose ProID equals id, or an empty list when
		// none matches. Every category needs a ProID.
		ArrayList categories = getCategoryList();
		ArrayList types = new ArrayList();
		HashMap category;
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			category = (HashMap) iter.next();
			Object tempId = category.get("ProID");
			if (tempId.equals(id)) {
				types = (ArrayList)category.get("child");
				break;
			}
		}
		return types;
	}
	
	/**
	 * Searches second-level entries by CitySort and returns the children of the first match, or an
	 * empty list.
	 */
	public ArrayList getCitiesBySort(String id) {
		ArrayList categories = getCategoryList();
		ArrayList citiesBySort = new ArrayList();
		HashMap cities;
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			cities = (HashMap) iter.next();
			ArrayList cityType = (ArrayList) cities.get("child");
			for (int i = 0; i < cityType.size(); i++) {
				HashMap city = (HashMap) cityType.get(i);
				Object sort = city.get("CitySort");
				if (sort.equals(id)) {
					citiesBySort = (ArrayList) city.get("child");
					return  citiesBySort;
				} 
			}
		}
		return citiesBySort;
	}
	
	/**
	 * The saved text is read once and kept. It is parsed again on every call, and the list is
	 * taken from "msg"; with no text saved, or text without a "msg" list, the list is empty.
	 */
	public ArrayList getCategoryList() {
		if (null == cachedData) {
			cachedData = NetworkTypeHelper.getSavedText(this);
		}
		HashMap resultAll = JsonParser.parse(cachedData);
		ArrayList categories = (ArrayList) resultAll.get("msg");
		return categories == null ? new ArrayList() : categories;
	}
	
	/**
	 * Reads the size of the image at path (bounds only) and gives options whose outWidth is 200
	 * and outHeight keeps the image's proportions.
	 */
	public BitmapFactory.Options createThumbnailOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int multi = options.outHeight * 200 / options.outWidth;
		options.outWidth = 200;
		// ARGB_4444 takes 2 bytes per pixel instead of 4.
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.outHeight = multi;
		options.inJustDecodeBounds = false;
		return options;
	}

}
