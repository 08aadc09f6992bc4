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
	public static ArrayList bannerList;

	public static String chosenMoldIds = "";
	public static int selectedIndex = -1;
	
	private DisplayImageOptions displayOptions;
	private BaiduNaviManager mNaviManager;
	private String regionText = null;
	
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MyApplication.instance = this;
		
		// Defaults used until a location fix replaces them.
		currentCity = "上海市";
		cityCode = "3";
		
		// 得到屏幕宽高
		initScreenSize();
		initImageLoader(this);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
	
	private void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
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
	 * Flattens the "child" list of every province into one list. Every province entry needs a
	 * "child" list.
	 */
	public ArrayList getAllCities() {
		ArrayList provinces = getProvinceList();
		ArrayList cities = new ArrayList();
		HashMap province;
		for (Iterator iter = provinces.iterator(); iter.hasNext();) {
			province = (HashMap) iter.next();
			cities.addAll((ArrayList) province.get("child"));
		}
		return cities;
	}
	
	/**
	 * 获取某个省份下所有的城市
	 */
	public ArrayList getCitiesOfProvince(String id) {
		// Returns the children of the first province whose ProID equals id, or an empty list when
		// none matches. Every province needs a ProID.
		ArrayList provinces = getProvinceList();
		ArrayList cities = new ArrayList();
		HashMap province;
		for (Iterator iter = provinces.iterator(); iter.hasNext();) {
			province = (HashMap) iter.next();
			Object provinceId = province.get("ProID");
			if (provinceId.equals(id)) {
				cities = (ArrayList)province.get("child");
				break;
			}
		}
		return cities;
	}
	
	/**
	 * Searches the cities by CitySort and returns the areas of the first match, or an empty
	 * list.
	 */
	public ArrayList getAreasOfCity(String id) {
		ArrayList provinces = getProvinceList();
		ArrayList areas = new ArrayList();
		HashMap province;
		for (Iterator iter = provinces.iterator(); iter.hasNext();) {
			province = (HashMap) iter.next();
			ArrayList cities = (ArrayList) province.get("child");
			for (int i = 0; i < cities.size(); i++) {
				HashMap city = (HashMap) cities.get(i);
				Object sort = city.get("CitySort");
				if (sort.equals(id)) {
					areas = (ArrayList) city.get("child");
					return  areas;
				} 
			}
		}
		return areas;
	}
	
	/**
	 * The saved region text is read once and kept. It is parsed again on every call, and the list
	 * is taken from "msg"; with no text saved, or text without a "msg" list, the list is empty.
	 */
	public ArrayList getProvinceList() {
		if (null == regionText) {
			regionText = NetworkTypeHelper.getSavedText(this);
		}
		HashMap regions = JsonParser.parse(regionText);
		ArrayList provinces = (ArrayList) regions.get("msg");
		return provinces == null ? new ArrayList() : provinces;
	}
	
	/**
	 * Reads the size of the image at path (bounds only) and gives options whose outWidth is 200
	 * and outHeight keeps the image's proportions.
	 */
	public BitmapFactory.Options createThumbnailOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int thumbnailHeight = options.outHeight * 200 / options.outWidth;
		options.outWidth = 200;
		// ARGB_4444 takes 2 bytes per pixel instead of 4.
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.outHeight = thumbnailHeight;
		options.inJustDecodeBounds = false;
		return options;
	}

}
