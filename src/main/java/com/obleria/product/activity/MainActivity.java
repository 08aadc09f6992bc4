/*
 * Hosts the home screen as a sliding layout with a left menu, the main content and a right menu.
 * Each of the three is a fragment built with the shared mainHandler and this activity. onCreate
 * builds that layout, starts an AMap location request and the Baidu navigation engine, then posts
 * startupTask. Location fixes go into MyApplication's static fields, and the city and address are
 * passed on to MainFragment and LeftMenuFragment listeners. Ball data is reloaded on resume, when
 * a menu opens and through onRefrush. Other classes reach the newest instance through static
 * fields set in onCreate.
 */
package com.obleria.product.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.obleria.product.R;
import com.obleria.product.activity.right.MessageActivity;
import com.obleria.product.activity.right.set.NetworkTypeHelper;
import com.obleria.product.activity.right.set.SetActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.fragment.LeftMenuFragment;
import com.obleria.product.fragment.MainFragment;
import com.obleria.product.fragment.RightMenuFragment;
import com.obleria.product.listener.OnRefrushBallListener;
import com.obleria.product.listener.ShowDialogListener;

import api.BallsQuery;
import task.FindCarousels;
import api.update.VersionUpdate;

import java.util.HashMap;

/**
 * 主页
 */
public class MainActivity extends SlidingFragmentActivity implements AMapLocationListener,
		SlidingMenu.OnCloseListener, SlidingMenu.OnClosedListener, SlidingMenu.OnOpenListener,
		SlidingMenu.OnOpenedListener, SetActivity.CloseRightListener, OnRefrushBallListener,
		ShowDialogListener {
	/**
	 * Set in initSlidingMenu; close and onKeyUp read it, so they rely on onCreate having run.
	 */
	SlidingMenu slidingMenu;
	private ViewPager viewPager;
	/**
	 * Stays null until registerMessageReceiver is called, which is why onDestroy checks it before
	 * unregistering.
	 */
	private MessageReceiver messageReceiver;
	/**
	 * The one broadcast action MessageReceiver handles; messageKey and extrasKey name the string
	 * extras it reads.
	 */
	public static final String messageReceivedAction = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String titleKey = "title";
	public static final String messageKey = "message";
	public static final String extrasKey = "extras";
	public static final int viewTypeTwo = 2;
	public static final int viewTypeThree = 3;
	public static final int viewTypeFour = 4;
	public static final int viewTypeFive = 5;
	public static final int viewTypeSix = 6;
	private Notification notification;
	// 定位坐标
	private LocationManagerProxy aMapLocManager;
	/**
	 * A no-argument Handler, bound to the looper of the thread that constructs the activity; it is
	 * used only to post startupTask.
	 */
	private Handler handler = new Handler();
	private static final int defaultPage = 0;
	/**
	 * Created on the first loadBanners call and reused by later calls.
	 */
	private FindCarousels bannerLoader;
	private static ShowDialogListener showDialogListener;
	/**
	 * Created lazily in checkForUpdate, so one VersionUpdate and listener serve every check.
	 */
	private VersionUpdate versionUpdate;
	ProgressDialog progressDialog;
	/**
	 * Passed to all three fragments; showDialog sends what 0 and dismissDialog sends what 1 to it.
	 */
	Handler mainHandler = new MainHandler(this);
	Runnable startupTask = new StartupRunnable(this);
	boolean mapReady = false;
	
	/**
	 * These statics are overwritten by each onCreate, so the getters return the most recently
	 * created MainActivity; nothing shown resets them.
	 */
	private static SetActivity.CloseRightListener closeRightListener;
	static MainActivity instance;
	private static OnRefrushBallListener refrushBallListener;

	/**
	 * Static, so it is shared by all instances; it is true only between onResume and onPause.
	 */
	public static boolean resumed = false;
	
	@Override
	protected void onNewIntent(Intent intent) {
		// With a logged-in user, any intent delivered to the running activity opens
		// MessageActivity; the intent's own contents are not read.
		if (MyApplication.userInfo != null) {
			Intent messageIntent = new Intent(this, MessageActivity.class);
			this.startActivity(messageIntent);
		}
		super.onNewIntent(intent);

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSlidingMenu();
		// Publishes this instance after the layout, fragments, location request and startup post
		// are in place.
		refrushBallListener = this;
		closeRightListener = this;
		instance = this;
		showDialogListener = this;
	}

	/** 
	 * 初始化侧滑菜单
	 */
	private void initSlidingMenu() {
		// 主界面
		setContentView(R.layout.frame_content);
		// 设置滑动左菜单
		setBehindContentView(R.layout.frame_left_menu);
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// 设置右菜单
		slidingMenu.setSecondaryMenu(R.layout.frame_right_menu);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.shadow_secondary);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setFadeEnabled(true);
		slidingMenu.setFadeMode(2);
		// The menus are five sixths of the screen width, e.g. 1080 px gives 1080 * 5 / 6 = 900 px.
		slidingMenu.setBehindWidth(MyApplication.screenWidth * 5 / 6);
		slidingMenu.setBehindScrollScale(0);
		slidingMenu.setTouchModeAbove(2);
		// A fresh fragment replaces each of the three containers on every call, and all three
		// share mainHandler.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.left_menu, new LeftMenuFragment(mainHandler, this));
		transaction.replace(R.id.content, new MainFragment(mainHandler, this));
		transaction.replace(R.id.right_menu, new RightMenuFragment(mainHandler, this));
		transaction.commit();
		// The open callbacks reload ball data, and onClosed hides the soft keyboard.
		slidingMenu.setOnOpenListener(this);
		slidingMenu.setOnClosedListener(this);
		slidingMenu.setOnCloseListener(this);
		slidingMenu.setOnOpenedListener(this);
		// 定位当前城市
		aMapLocManager = LocationManagerProxy.getInstance(this);
		// Fixes are delivered to onLocationChanged(AMapLocation) below; GPS is enabled right after
		// the request.
		aMapLocManager.requestLocationData("lbs", -1, 15, this);
		aMapLocManager.setGpsEnable(true);
		// getSdcardPath returns null when external storage is not mounted, and that null is passed
		// on as is.
		BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(),
				new NaviEngineListener(this), new LbsAuthListener(this));
		// post queues the task, so it runs on a later turn of the handler's looper, after the
		// current callback returns.
		handler.post(startupTask);
	}

	

	/**
	 * Runs only when updates are enabled and the device is on Wi-Fi; the answer goes to
	 * VersionCheckListener.
	 */
	final void checkForUpdate() {
		if (NetworkTypeHelper.isUpdateEnabled(this) && NetworkTypeHelper.isWifi(this)) {
			if (versionUpdate == null) {
				versionUpdate = new VersionUpdate(this, createVersionListener());
			}
			// Sends the current version code as a decimal string, e.g. code 12 is sent as "12".
			versionUpdate.updateVersion(new StringBuilder()
				.append(BaseActivity.getVersionCode(this)).toString());
		}
	}

	private OnDataGetListener createVersionListener() {
		return new VersionCheckListener(this);
	}
	
	/**
	 * The URI is opened with ACTION_VIEW, so it must be a full URI that some installed
	 * app can handle.
	 */
	final void openUri(String uri) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		startActivity(intent);
	}
	
	/**
	 * OK hands the download URL and the dialog to DialogItemClickListener. Cancel only dismisses.
	 */
	final void showUpdateDialog(final String url) {
		final Dialog dialog = new Dialog(this, R.style.dialog_trans_black);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_issue, null);
		((TextView)v.findViewById(R.id.tv_title)).setText("有新的版本");
		((TextView)v.findViewById(R.id.tv_details)).setText("你是否要更新到最新的版本呢?");
		v.findViewById(R.id.tv_ok).setOnClickListener(new DialogItemClickListener(
				this, url, dialog));
		v.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
		dialog.setContentView(v);
		dialog.show();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private BNaviEngineManager.NaviEngineInitListener naviInitListener = new BNaviEngineManager.NaviEngineInitListener() {
		public void engineInitSuccess() {
		}

		public void engineInitStart() {
		}

		public void engineInitFail() {
		}
	};

	/**
	 * onOpen and onOpened both call refreshBalls, so opening a menu once can start two queries.
	 */
	@Override
	public void onOpen() {
		System.out.println("MainActivity.onOpen()");
		refreshBalls();
	}

	@Override
	public void onClose() {
		System.out.println("MainActivity.onClose()");
	}

	@Override
	public void onClosed() {
		System.out.println("MainActivity.onClosed()");
		BaseActivity.hideKeyboard(this);
	}

	@Override
	public void onOpened() {
		System.out.println("MainActivity.onOpened()");
		refreshBalls();
	}

	/**
	 * Callbacks from the plain android.location listener interface do nothing; fixes are handled
	 * only in the AMap overload.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLoc) {
		// A fix is used only when the AMap error code is 0; any other fix is ignored and the
		// stored values stay as they were.
		if (amapLoc != null
				&& amapLoc.getAMapException().getErrorCode() == 0) {
			Double geoLat = amapLoc.getLatitude();
			Double geoLng = amapLoc.getLongitude();

			String address = amapLoc.getAddress();
			MyApplication.latitude = geoLat;
			MyApplication.longitude = geoLng;
			MyApplication.currentAddress = address;
			String city = extractCity(address);

			MyApplication.currentCity = city;
			// Each listener is notified only if its fragment has registered one, so fixes that
			// arrive before that only update MyApplication.
			if (MainFragment.getUpdateListener() != null) {
				MainFragment.getUpdateListener().updateCity(city);
			}
			System.out.println(geoLat + "|----|" + geoLng + "|---|" + address);
			System.out.println(address);

			if (LeftMenuFragment.getAddressListener() != null) {
				LeftMenuFragment.getAddressListener().getAddress(address);
			}
		}
 	}
	
	/**
	 * Stops updates before destroying the proxy, then clears the field so a second call does
	 * nothing.
	 */
	private void releaseLocation() {
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(this);
			aMapLocManager.destory();
		}
		aMapLocManager = null;
	}

	/**
	 * Takes the text after 省 up to and including the first 市, e.g. "浙江省杭州市西湖区" gives "杭州市".
	 * Without 省 it keeps everything up to 市, so "上海市浦东新区" gives "上海市". Null gives "", and so does
	 * an address without 市.
	 */
	public static String extractCity(String address) {
		String city = "";
		if (address != null) {
			// 只针对2级省市，如果要把区县信息也包含进去的话，还需要改进。
			if (address.contains("省") && address.contains("市")) {
				city = address.substring(address.indexOf("省") + 1,
						address.indexOf("市") + 1);
			} else {
				city = address
						.substring(0, address.indexOf("市") + 1);
			}
		}
		return city;
	}

	/**
	 * 退出时销毁对象
	 */
	@Override
	protected void onDestroy() {
		// Releases the receiver and location updates before super.onDestroy.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		releaseLocation();
		super.onDestroy();
	}

	/**
	 * Reacts only to messageReceivedAction; the extras line is added only when extras is not
	 * empty.
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (messageReceivedAction.equals(intent.getAction())) {
				String message = intent.getStringExtra(messageKey);
				String extras = intent.getStringExtra(extrasKey);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(messageKey + " : " + message + "\n");
				if (!BaseActivity.isEmptyString(extras)) {
					showMsg.append(extrasKey + " : " + extras + "\n");
				}
			}
		}
	}
	

	/**
	 * Called on every resume with the application context, then paired with
	 * JPushInterface.onResume and onPause.
	 */
	private void initJPush() {
		JPushInterface.init(getApplicationContext());
	}

	@Override
	protected void onResume() {
		System.out.println("MainActivity.onResume()");
		// The flag is set before super.onResume, so it is already true while the rest of resume
		// runs.
		resumed = true;
		initJPush();
		super.onResume();
		JPushInterface.onResume(this);
		refreshBalls();
		// Asks MainFragment to reload its list when it has registered a listener.
		if (MainFragment.getReleaseFinishListener() != null) {
			MainFragment.getReleaseFinishListener().refrushList();
		}
	}
	
	private BallsQuery ballLoader;

	/**
	 * With a logged-in user, queries balls through a reused BallsQuery whose results go to
	 * MainBallsListener. With no user, MainFragment is sent null.
	 */
	private void refreshBalls() {
		if (MyApplication.userInfo != null) {
			if (ballLoader == null) {
				ballLoader = new BallsQuery(this, createBallListener());
			}
			ballLoader.findBalls();
		} else {
			if (MainFragment.getShowBallsListener() != null) {
				MainFragment.getShowBallsListener().showBalls(null);
			}
		}
	}
	
	private OnDataGetListener createBallListener() {
		return new MainBallsListener(this);
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
		JPushInterface.onPause(this);
	}

	/**
	 * Registers at the highest system priority so this receiver gets an ordered broadcast before
	 * lower-priority receivers.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(messageReceivedAction);
		registerReceiver(messageReceiver, filter);
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise null.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
		boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}

	@Override
	public void close() {
		slidingMenu.showContent();
		MainFragment.getCurrentListener().setCurrent(0);
	}

	public static SetActivity.CloseRightListener getCloseRightListener() {
		return closeRightListener;
	}

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Starts a banner query; the results are handled by MainBannerListener.
	 */
	final void loadBanners() {
		if (bannerLoader == null) {
			bannerLoader = new FindCarousels(this,
					createBannerListener());
		}
		bannerLoader.findCarousels();
	}
	
	private OnDataGetListener createBannerListener() {
		return new MainBannerListener(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back with a menu open closes the menu, and back otherwise asks to exit. Returning true
		// for every key keeps all key-ups from default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& slidingMenu.isMenuShowing()) {
			showContent();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return true;
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("是否退出？");
		// The confirm button uses LogoutClickListener, and cancel just closes the dialog.
		builder.setPositiveButton("确定", new LogoutClickListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	public static ShowDialogListener getShowDialogListener() {
		return showDialogListener;
	}

	@Override
	public void showDialog() {
		// Marshals the request onto mainHandler as what 0, and dismissDialog sends what 1.
		mainHandler.sendEmptyMessage(0);
	}
	
	@Override
	public void dismissDialog() {
		mainHandler.sendEmptyMessage(1);
	}

	@Override
	public void onRefrush() {
		refreshBalls();
	}

	public static OnRefrushBallListener getRefrushBallListener() {
		return refrushBallListener;
	}

	public interface SLDOListener {
		void open();
		void close();
	}
	
	public interface UpdateListener {
		void updateCity(String city);
		void updateTitle(String title);
	}
	
	// 更新fragment中的地址
	public interface GetAddressListener {
		void getAddress(String location);
	}

	/**
	 * ballData is null when no user is logged in, as sent by refreshBalls.
	 */
	public interface ShowBallsListener {
		void showBalls(HashMap ballData);
	}

}
