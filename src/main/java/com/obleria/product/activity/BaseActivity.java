/*
 * Wraps each subclass's screen in a shared frame layout named "ac_base". onCreate runs initData
 * and then initBaseLayout. initBaseLayout finds the body frame, the title, the head and four
 * title-bar slots by resource name, and gives each slot a listener built with this activity. A
 * subclass then calls setContentView, which inflates its layout into the body frame and wires
 * pull-to-refresh when that layout has a "pull_refresh" view. The class also offers navigation,
 * sharing, payment and page-launch helpers. A long set of static helpers parses, formats and
 * validates text, crops and saves bitmaps, and handles files.
 */
package com.obleria.product.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.BaiduNaviManager;
import com.obleria.product.R;
import com.obleria.product.refresh.PullRefreshView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基类
 * 
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Resource type names passed to getIdentifier when views and layouts are looked up by name at
	 * runtime.
	 */
	public static final String ID_TYPE = "id";
	public static final String LAYOUT_TYPE = "layout";

	public static final int MODE_NORMAL = 0;
	public static final int MODE_ALTERNATE = 1;
	
	/**
	 * Field initializers run during construction, so this already refers to this activity; the
	 * toast and page helpers use it as their Context.
	 */
	public Context context = this;
	private FrameLayout contentLayout;
	private TextView titleView;
	ProgressDialog progressDialog;
	/**
	 * Set by initPullRefresh; it stays null when the current layout has no "pull_refresh" view,
	 * and refreshComplete checks for that.
	 */
	private PullRefreshView pullView;
	/**
	 * Both flags start true; the disable methods only turn them off and nothing in this class
	 * turns them back on.
	 */
	boolean loadMoreEnabled = true;
	boolean pullRefreshEnabled = true;

	private View leftView;
	private View rightView;
	private View headView;
	private View secLeftView;
	private View secRightView;

	Dialog dialog;
	
	//通过名称查找的布局和控件id
	private String leftId="fl_left";
	/**
	 * Each setter replaces one of these names, and the new name only counts if it is set before
	 * initBaseLayout reads it; initData, which onCreate runs first, is early enough.
	 */
	private String secLeftId="fl_sec_left";
	private String secRightId="fl_sec_right";
	private String rightId="fl_right";
	private String bodyId="fl_body";
	private String titleId="tv_title";
	private String headId="fl_head";

	/**
	 * initData has to run before initBaseLayout so a subclass can change the id names. A subclass
	 * must call its own setContentView after super.onCreate, because contentLayout is assigned
	 * inside initBaseLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initBaseLayout();
	}

	/**
	 * 设置要显示的布局
	 * @param layoutResID
	 * @param attachToRoot
	 */
	private void setRootView(int layoutResID, boolean attachToRoot){
		// Calls Activity's setContentView through super because this class's override would try to
		// add the layout into the body frame, which does not exist yet.
		super.setContentView(layoutResID);
	}
	
	/**
	 * 将布局加入主体部分
	 */
	@Override
	public void setContentView(int layoutResID) {

		// Requires initBaseLayout to have found the body frame; if it did not, contentLayout is
		// null. The inflated view has no parent during inflation, so the layout params on its root
		// element are ignored. initPullRefresh runs after every call, not only the first.
		contentLayout.addView(LayoutInflater.from(context).inflate(
				layoutResID, null));
		initPullRefresh();
	}

	
	/**
	 * 初始化布局
	 */
	protected void initBaseLayout() {
		// getIdentifier returns 0 when the package has no resource of that name. In that case only
		// a message and a toast appear, and every view field stays null.
		int startId = this.getResources().getIdentifier(
				"ac_base", LAYOUT_TYPE, this.getPackageName());
		if (startId == 0) {
			System.out.println("您的布局读入错误");
			showToast("您的布局文件读取出错");
		}else{
			//布局读入后的操作
			setRootView(startId, true);
			// startId is reused for each lookup; each optional view is assigned only when its name
			// resolves to a non-zero id.
			startId = this.getResources().getIdentifier(
					bodyId, ID_TYPE, this.getPackageName());
			if (startId == 0) {
				System.out.println("标准窗口中的主体部分缺失，请检查");
				showToast("标准窗口中的主体部分缺失，请检查");

			} else {
				contentLayout = ((FrameLayout) findViewById(startId));

				startId = this.getResources().getIdentifier(
						titleId, ID_TYPE, this.getPackageName());
				// setTitle and setTitleTextSize need this view, while the head-view methods check
				// for a missing head.
				if (startId != 0) {
					titleView = ((TextView) findViewById(startId));
				}

				startId = this.getResources().getIdentifier(
						headId, ID_TYPE, this.getPackageName());
				if (startId != 0) {
					headView = ((View) findViewById(startId));
				}
				
				startId = this.getResources().getIdentifier(
						leftId, ID_TYPE, this.getPackageName());
				if (startId != 0) {
					leftView = (View) findViewById(startId);
					// A slot that is found gets its listener here. The hide, show and set methods
					// for left, right and second-right use these fields without a null check, so
					// the named view must exist.
					leftView.setOnClickListener(new BaseActBackClickListener(this));
				}
				startId = this.getResources().getIdentifier(
						rightId, ID_TYPE, this.getPackageName());
				if (startId != 0) {
					rightView = (View) findViewById(startId);
					rightView.setOnClickListener(new BaseActRightClickListener(this));
				}
				
				startId = this.getResources().getIdentifier(
						secLeftId, ID_TYPE, this.getPackageName());
				if (startId != 0) {
					secLeftView = (View) findViewById(startId);
					secLeftView.setOnClickListener(new BaseActSecLeftClickListener(this));
				}
				startId = this.getResources().getIdentifier(
						secRightId, ID_TYPE, this.getPackageName());
				if (startId != 0) {
					secRightView = (View) findViewById(startId);
					secRightView.setOnClickListener(new BaseActSecRightClickListener(this));
				}
			}
		}
	}

	/**
	 * 在onCreate中调用，子类可重写此方法进行数据初始化
	 */
	public void initData() {
	}
	
	/**
	 * 关闭当前Activity
	 */
	public void exit() {
		// The default action of onBackClick.
		this.finish();
	}

	/**
	 * Empty hooks, so a subclass overrides only the ones it needs.
	 */
	public void onPageStart() {
	}

	public void onPageStop() {
	}

	public void onPaySuccess() {
	}

	public void hideRightView() {
		rightView.setVisibility(View.GONE);
	}

	public void hideLeftView() {
		leftView.setVisibility(View.GONE);
	}

	public void showRightView() {
		rightView.setVisibility(View.VISIBLE);
	}

	public void hideSecRightView() {
		secRightView.setVisibility(View.GONE);
	}

	public void showSecRightView() {
		secRightView.setVisibility(View.VISIBLE);
	}

	/**
	 * The three head methods do nothing when no head view was found.
	 */
	public void hideHeadView() {
		if(headView != null) 
			headView.setVisibility(View.GONE);
	}

	public void setHeadBackgroundColor(int color)
	{
		if(headView != null) 
			headView.setBackgroundColor(color);
	}
	
	public void setHeadBackgroundResource(int resId)
	{
		if(headView != null) 
			headView.setBackgroundResource(resId);
	}
	
	/**
	 * Takes effect only before initBaseLayout runs, like the other id setters.
	 */
	public void setHeadId(String headId) {
		this.headId = headId;
	}

	@Override
	public void setTitle(CharSequence charSequence) {
		// Writes into the layout's title view instead of the window title.
		titleView.setText(charSequence);
	}

	@Override
	public void setTitle(int resid) {
		titleView.setText(resid);
	}

	public void setTitleTextSize(float dimen) {
		// TextView.setTextSize(float) treats the value as scaled pixels (sp).
		titleView.setTextSize(dimen);
	}

	public void onDialogAttached(Dialog dialog) {
	}

	public void setBodyId(String bodyId) {
		this.bodyId = bodyId;
	}
	
	public void setLeftId(String leftId) {
		this.leftId = leftId;
	}

	
	public void setSecLeftId(String secLeftId) {
		this.secLeftId = secLeftId;
	}

	public void setRightId(String rightId) {
		this.rightId = rightId;
	}

	public void setSecRightId(String secRightId) {
		this.secRightId = secRightId;
	}

	/**
	 * 在布局加入主体部分之后调用；列表页的下拉刷新(pull_refresh)在此接上
	 */
	public void initPullRefresh() {
		// Runs again on every setContentView call, so the last inflated layout's pull view and
		// listener replace any earlier ones.
		int pullId = getResources().getIdentifier("pull_refresh", ID_TYPE, getPackageName());
		pullView = pullId == 0 ? null : (PullRefreshView) findViewById(pullId);
		if (pullView != null) {
			BaseActRefreshListener refreshListener = new BaseActRefreshListener(this);
			pullView.setRefreshListener(refreshListener);
			// The same listener object handles both refresh and scrolling. instanceof is false for
			// null, so a layout without an "lv" view, or with a non-list view under that name,
			// just gets no scroll listener.
			View list = findViewById(getResources().getIdentifier("lv", ID_TYPE, getPackageName()));
			if (list instanceof AbsListView)
				((AbsListView) list).setOnScrollListener(refreshListener);
		}
	}

	public void onRefreshData() {
	}

	public void onLoadMoreData() {
	}

	/**
	 * Does nothing when the current layout has no pull view.
	 */
	public void refreshComplete() {
		if (pullView != null)
			pullView.refreshComplete();
	}

	public void disableLoadMore() {
		loadMoreEnabled = false;
	}

	public void disablePullRefresh() {
		pullRefreshEnabled = false;
	}

	/**
	 * 从当前位置导航到(lat, lon)的地址：百度导航就绪后由NaviStartListener打开导航页
	 */
	public void startNavigation(String lat, String lon, String address) {
		BaiduNaviManager.getInstance().launchNavigator(this, MyApplication.latitude, MyApplication.longitude,
				MyApplication.currentAddress, toDouble(lat), toDouble(lon), address, new NaviStartListener(this));
	}

	/**
	 * 一键分享，分享内容由ShareCustomizeCallback记录
	 */
	public void share() {
		// The share title is the app name and the text is this activity's title; the customize
		// callback is built with this activity.
		OnekeyShare share = new OnekeyShare();
		share.setTitle(getString(R.string.app_name));
		share.setText(getTitle().toString());
		share.setShareContentCustomizeCallback(new ShareCustomizeCallback(this));
		share.show(context);
	}

	/** 标题栏左侧(返回) */
	public void onBackClick() {
		// Finishes the activity by default; override it to intercept the back slot.
		exit();
	}

	/** 标题栏右侧 */
	public void onRightClick() {
	}

	public void onSecLeftClick() {
	}

	public void onSecRightClick() {
	}

	public void setRightText(CharSequence text) {
		// Needs a tv_right child inside the right view. The text, and then the whole right view,
		// are made visible.
		TextView rightText = (TextView) rightView.findViewById(R.id.tv_right);
		rightText.setText(text);
		rightText.setVisibility(View.VISIBLE);
		showRightView();
	}

	public void setRightTextRes(int resid) {
		setRightText(getString(resid));
	}

	public void setRightIcon(int resid) {
		// Needs an iv_right child. The icon and the text are separate views, so both can be
		// visible at once.
		ImageView rightIcon = (ImageView) rightView.findViewById(R.id.iv_right);
		rightIcon.setImageResource(resid);
		rightIcon.setVisibility(View.VISIBLE);
		showRightView();
	}

	public void setSecRightIcon(int resid) {
		((ImageView) secRightView.findViewById(R.id.iv_sec_right)).setImageResource(resid);
		showSecRightView();
	}

	/**
	 * The static overloads take any Context; the instance overloads further down use this
	 * activity's context field.
	 */
	public static void showToast(Context context, String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, int resid) {
		Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * "".equals(tip) is true only for a String equal to "". An empty StringBuilder still shows an
	 * empty toast, and the String "null" is shown as text.
	 */
	public static void showToastIfNotEmpty(Context context, Object tip) {
		if (tip != null && !"".equals(tip)) {
			Toast.makeText(context, tip.toString(), Toast.LENGTH_SHORT).show();
		} 
	}
	
	public void showToast(int resid){
		Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
	}
	
	public void showToast(String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}
	
	public void showToast(CharSequence tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Overload resolution picks showToast(String) for a String argument, and that overload does no
	 * empty check; only arguments typed as Object reach this filter.
	 */
	public void showToast(Object tip) {
		if (tip != null && !"".equals(tip)) {
			Toast.makeText(context, tip.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void launchActivity(Context context, Class<?> clss) {
		Intent intent = new Intent(context, clss);
		context.startActivity(intent);
	}

	public static void launchActivityWithBundle(Context context, Class<?> clss, Bundle bundle) {
		Intent intent = new Intent(context, clss);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public void openPage(Class<?> clss){
		Intent intent=new Intent(context, clss);
		startActivity(intent);
	}
	
	public void openPageWithBundle(Class<?> clss, Bundle bundle){
		Intent intent=new Intent(context,clss);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	public void openPageForResult(Class<?> clss, int requestCode){
		Intent intent=new Intent(context, clss);
		// The result arrives in onActivityResult with the same requestCode.
		startActivityForResult(intent, requestCode);
	}
	public void openPageForResultWithBundle(Class<?> clss, int requestCode, Bundle bundle){
		Intent intent=new Intent(context, clss);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Built when the activity is constructed, so it already exists before onCreate runs.
	 */
	public Handler handler = new BaseActHandler(this);

	/** 商户订单号：月日时分秒+5位随机数 */
	public String generateOutTradeNo() {
		// Ten digits of month, day, hour, minute and second, then a random number from 0 to 99999
		// padded to five digits. For example, 42 becomes 00042, giving fifteen characters in all.
		return new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date())
				+ String.format(Locale.US, "%05d", new java.util.Random().nextInt(100000));
	}

	/** 支付宝支付：订单信息交给AlipayPayRunnable在子线程中支付，结果(2)回到handler */
	public void startAlipay(String subject, String body, String price, String outTradeNo) {
		// Values are inserted as given between double quotes and joined with '&'. For example,
		// subject A and price 0.01 produce ...&subject="A"&...&total_fee="0.01".
		String payInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		// A new thread per call keeps the payment work off the UI thread.
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}
	
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){          
        int width = bitmap.getWidth();           
        int height = bitmap.getHeight();           
        // create a Matrix for scaling           
        Matrix matrix = new Matrix();           
        // resize the Bitmap           
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);        
        matrix.postRotate(0);
        // The output is exactly newWidth by newHeight with filtering off, so the aspect ratio is
        // not kept; for example, 200x100 scaled to 50x50 is squashed.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
	}
	
	public static String formatTwoDecimals(String number){
		// This throws on null or non-numeric input, unlike formatMoney. The float goes through
		// DecimalFormat's default HALF_EVEN rounding, so "0.125" gives "0.12" and "3" gives
		// "3.00". Separators follow the default locale.
		float f=Float.valueOf(number);
		DecimalFormat df=new DecimalFormat("##0.00");
		return df.format(f);
	}

	/**
	 * Any failure returns "0.00". For example, null becomes "" through toSafeString,
	 * Double.valueOf("") throws, and the default stays. "5" gives "5.00".
	 */
	public static String formatMoney(Object money) {
		String formatted = "0.00";
		try {
			String str = toSafeString(money);
			Double f = Double.valueOf(str);
			DecimalFormat df = new DecimalFormat("##0.00");
			formatted = df.format(f);
		} catch(Exception e) {
		}
		return formatted;
	}
	
	/**
	 * Integer.valueOf rejects decimals and surrounding spaces, so "12.0" and " 12" both give 0;
	 * null also gives 0.
	 */
	public static int toSafeInt(Object object) {
		int result = 0;
		try {
			result = Integer.valueOf(toSafeString(object));
		} catch (Exception e) {}
		return result;
	}

	/**
	 * null, "", "null" and non-numeric text all give 0.
	 */
	public static double toDouble(Object object) {
		try {
			return Double.parseDouble(toSafeString(object));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A null value gives "".
	 */
	public static String formatCoordinate(Double value) {
		return toSafeString(value);
	}

	public static String intToString(int value) {
		// 0 maps to "", so a zero never shows in a text field; 7 gives "7".
		return value == 0 ? "" : toSafeString(value);
	}

	public static void logInfo(String info) {
		// Android's Log rejects a null message, so a placeholder text is logged instead.
		if (info == null)
			info = "传进来的是null";
		Log.i("info", info);
	}
	
	/**
	 * Unlike showToastIfNotEmpty, an empty String still shows an empty toast.
	 */
	public static void showToastIfNotNull(Context context, String tip) {
		if (tip != null) {
			Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showToastResource(Context context, int id) {
		if(context != null) {
			showToastIfNotNull(context, context.getString(id));
		}
	}
	
	public static boolean isNetworkConnected(Context context) {  
        // Any exception, such as a null context, counts as not connected.
        try {
	        ConnectivityManager manager = (ConnectivityManager) context  
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = manager.getActiveNetworkInfo();  
	        if (info != null) {  
	            return info.isConnected();
	        }  
	        return false;  
        } catch(Exception e) {
        	return false;
        }
    }  

	/**
	 * 获取软件版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Returns "" when the package lookup fails; versionName itself is null when the manifest
		// does not set it.
		String versionName = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Input is in milliseconds. 3725000 gives 5 s, 2 min and 1 h, so "01:02:05". Under an hour
	 * minutes are not padded: 65000 gives "1:05", and -65000 gives "-1:05".
	 */
	public static String formatDuration(long duration) {
		boolean negative = false;
		if (duration < 0) {
			negative = true;
		}

		duration = Math.abs(duration);
		int seconds = (int) (duration / 1000 % 60);
		int minutes = (int) (duration / 1000 / 60 % 60);
		int hours = (int) (duration / 1000 / 60 / 60);
		// A US-locale format padded to two digits; only the under-an-hour branch uses it, for
		// seconds.
		DecimalFormat min_sec_format = (DecimalFormat) NumberFormat
				.getInstance(Locale.US);
		min_sec_format.applyPattern("00");
		if (hours > 0) {
			// “00:00:00”的时间格式
			return negative ? "-"
					+ (hours == 0 ? 0 : hours < 10 ? "0" + hours : hours)
					+ ":"
					+ (minutes < 10 ? "0" + minutes
							: minutes)
					+ ":"
					+ (seconds < 10 ? "0" + seconds
							: seconds) : ""
					+ (hours == 0 ? 0 : hours < 10 ? "0" + hours : hours)
					+ ":"
					+ (minutes < 10 ? "0" + minutes
							: minutes)
					+ ":"
					+ (seconds < 10 ? "0" + seconds
							: seconds);
		} else {
			// “0:00”的时间格式
			return negative ? "-" + minutes + ":"
					+ min_sec_format.format(seconds) : "" + minutes + ":"
					+ min_sec_format.format(seconds);
		}
	}
	/**
	 * 获取软件版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Returns 0 when the package lookup fails.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 如果参数中任意一个为null或空或"null"，就返回true
	 * @param strings
	 * @return
	 */
	public static boolean anyBlank(String... strings) {
		// Matching ignores case, so "NULL" counts as blank. Whitespace such as " " does not count,
		// and no arguments gives false.
		boolean result=false;
		for(int i=0; i<strings.length; i++)
		{
			if(strings[i]==null || strings[i].equals("") || strings[i].equalsIgnoreCase("null"))
			{
				result= true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isEmptyString(String string) {
		// Nothing is trimmed here, so " " is not empty; callers that want trimming go through
		// getTextTrimmed first.
		return string == null || string.equals("") || string.equalsIgnoreCase("null");
	}
	
	public static boolean anyTextBlank(TextView... views) {
		boolean result=false;
		for(int i=0; i<views.length; i++)
		{
			// A null view counts as blank, and text is trimmed first, so whitespace-only input is
			// blank.
			if(views[i] == null || isEmptyString(getTextTrimmed(views[i])))
			{
				result= true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isTextBlank(TextView textView) {
		return textView == null || isEmptyString(getTextTrimmed(textView));
	}
	
	public static boolean isEditBlank(EditText editText) {
		return editText == null || isEmptyString(getEditTextTrimmed(editText));
	}
	
	public static boolean isEqualString(String string1, String string2) {
		// A null first argument gives false even when both are null.
		return string1 != null && string1.equals(string2);
	}

	public static int dpToPx(int dp, Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values. At density
		// 1.5, 3 dp is 4.5 + 0.5 = 5 and 1 dp is 2.
		return (int) (dp * displayMetrics.density + 0.5);
	}
	
	public static int[] getScreenSize(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Width comes first; getScreenSizeArray returns the same values.
		return new int[] {displayMetrics.widthPixels, displayMetrics.heightPixels};
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 * 
	 * @param v
	 *            需要四舍五入的数字
	 * @param scale
	 *            小数点后保留几位
	 * @return 四舍五入后的结果
	 */
	public static Double roundDouble(double v, int scale) {
		// A negative scale throws; zero is allowed.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}

		// Going through Double.toString keeps the short decimal form, so 2.675 at scale 2 rounds
		// HALF_UP to 2.68. -0.0 equals 0D and takes the "0.0" branch.
		BigDecimal b = 0D == v ? new BigDecimal("0.0") : new BigDecimal(
				Double.toString(v));
		BigDecimal one = new BigDecimal("1");
		return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	public static boolean isListEmpty(List list) {
		return list == null || list.size() == 0;
	}
	
	/**
	 * Stops at the first empty or null list; no arguments gives false.
	 */
	public static boolean anyListEmpty(List... lists) {
		boolean result=false;
		for(int i=0; i<lists.length; i++)
		{
			if(isListEmpty(lists[i]))
			{
				result= true;
				break;
			}
		}
		return result;
	}

	public static boolean isArrayEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
	
	/**
	 * Stops at the first empty or null array; no arguments gives false.
	 */
	public static boolean anyArrayEmpty(Object[]... arrays) {
		boolean result=false;
		for(int i=0; i<arrays.length; i++)
		{
			if(isArrayEmpty(arrays[i]))
			{
				result= true;
				break;
			}
		}
		return result;
	}
	
	public static boolean isExternalStorageReady() {
		// Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static boolean isHttpUrl(String url) {
		return url != null && url.startsWith("http://");
	}
	
	public static String getTagString(View view) {
		String tag = "";
		try {
			// A null view or a null tag throws inside the try, and the result stays "".
			tag = view.getTag().toString();
		} catch(Exception e) {}
		return tag;
	}

	public static String getTextTrimmed(TextView textView) {
		return textView != null ? textView.getText().toString().trim() : "";
	}

	public static String getEditTextTrimmed(EditText editText) {
		return editText != null ? editText.getText().toString().trim() : "";
	}

	/**
	 * With no focused view, getCurrentFocus returns null. The NullPointerException is caught and
	 * the keyboard is left as it is.
	 */
	public static void hideKeyboard (Activity activity) {
		try {
	        InputMethodManager imm = (InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
	            InputMethodManager.HIDE_NOT_ALWAYS);
	    } catch (NullPointerException e) {
		}
	}

	public static String weekdayName(int weekday) {
		String name = "";
		// Maps 1 to Monday through 7 to Sunday, and any other value to "". Calendar.DAY_OF_WEEK
		// numbers Sunday as 1, so its values need shifting before use.
		switch (weekday) {
		case 1:
			name = "星期一";
			break;
		case 2:
			name = "星期二";
			break;
		case 3:
			name = "星期三";
			break;
		case 4:
			name = "星期四";
			break;
		case 5:
			name = "星期五";
			break;
		case 6:
			name = "星期六";
			break;
		case 7:
			name = "星期日";
			break;
		}
		return name;
	}

	public static boolean isIdCard(String idCard) {
		if(isEmptyString(idCard)) {
			return false;
		} else {
			// Only the form is tested: 18 characters, 17 digits, then a final digit or x/X.
			return idCard.matches("^[0-9]{17}[0-9|xX]{1}$");
		}
	}
	
	public static boolean isPhoneNumber(String phoneNumber) {
		if (isEmptyString(phoneNumber)) {
			return false;
		} else {
			// For example, 13812345678 passes: 1, then 3, then nine digits. getAccountType relies
			// on this test.
			return phoneNumber.matches("^1[3,4,5,6,8]+\\d{9}$");
		}
	}

	public static boolean isBankCard(String bankCard) {
		if(isEmptyString(bankCard)) {
			return false;
		} else {
		    // Digits only, 13 to 19 of them; spaces or dashes make it fail.
		    return bankCard.matches("^\\d{13,19}$");
		}
	}
	
	public static boolean isEmail(String email) {
		if(isEmptyString(email)) {
			return false;
		} else {
			// The local part allows letters, digits, '_', '.' and '-', and the domain needs at
			// least one dotted label before the final label.
			return email.matches("^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$");
		}
	}

	public static String trimOrEmpty(String s) {
		// The empty check happens before trimming, so " null " becomes "null" while "null" becomes
		// "".
		return !isEmptyString(s) ? s.trim() : "";
	}

	public static int parseIntOrZero(String s) {
		int result = 0;
		try {
			// parseInt does not trim, so " 5" gives 0; values beyond the int range also give 0.
			result = Integer.parseInt(s);
		} catch (Exception e) {}
		return result;
	}
	
	public static float parseFloatOrZero(String s) {
		float result = 0;
		// Float.parseFloat ignores surrounding whitespace, so " 5" gives 5.0, unlike
		// parseIntOrZero.
		try {
			result = Float.parseFloat(s);
		} catch (Exception e) {
		}
		return result;
	}

	public static String toSafeString(Object object) {
		String result = "";
		try {
			// A null object throws inside the try and gives "". Any object whose text is "null" in
			// any case also gives "", and most of the conversion helpers depend on this.
			result = !isEmptyString(object.toString()) ? object.toString() : "";
		} catch(Exception e) {
		}
		return result;
	}
	
	public static boolean toBoolean(Object object) {
		boolean result = false;
		try {
			if (!isEmptyString(object.toString())) {
				// Boolean.valueOf is true only for "true" in any case, so "1" and "yes" give
				// false.
				result = Boolean.valueOf(object.toString());
			}
		} catch(Exception e) {
		}
		return result;
	}

	public static ArrayList toArrayList(Object object) {
		ArrayList arrayList = null;
		try {
			// An ArrayList argument comes back as the same instance, since an empty one prints as
			// "[]". Any other type fails the cast and gives a new empty list, as does null.
			arrayList = !isEmptyString(object.toString()) ? (ArrayList) object : new ArrayList();
		} catch(Exception e) {
			arrayList = new ArrayList();
		}
		return arrayList;
	}

	/**
	 * Groups thousands, so 1234567.5 gives "1,234,567.50". The pattern needs no integer digit, so
	 * 0.5 formats as ".50" and is then prefixed to "0.50". Unparsable input gives "0.00".
	 */
	public static String formatPrice(Object p) {
		String price = toSafeString(p);
		String reStr = "";
		DecimalFormat df = new DecimalFormat();
		String style = "##,###.00";
		df.applyPattern(style);

		try {
			double di = Double.valueOf(price).doubleValue();
			reStr = df.format(di);
			if (reStr.indexOf(".") == 0) {
				reStr = "0" + reStr;
			}
		} catch (Exception e) {
			e.printStackTrace();
			reStr = "0.00";
		}
		return reStr;
	}

	public static String formatTimestamp(Object timestamp, String pattern) {
		String result = "";
		try {
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
	        // The input is epoch seconds, scaled to milliseconds and formatted in the default time
	        // zone. A non-integer value or a bad pattern gives "".
	        result = simpleDateFormat.format(new Date(Long.parseLong(toSafeString(timestamp)) * 1000L));
		} catch(Exception e) {
		}
        return result;
	}
	
	public static String formatDateTime(Object timestamp) {
		return formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String extractDatePart(Object dateTime) {
		String time = toSafeString(dateTime);
		String result = "";
		try {
			// Returns the text before the first space, or the whole string when there is no space.
			result = time.split(" ")[0];
		} catch(Exception e) {
		}
		return result;
	}
	
	public static String formatDate(Object timestamp) {
		return formatTimestamp(timestamp, "yyyy-MM-dd");
	}
	
	public static int[] getScreenSizeArray(Context context) {
		int[] screenSize = new int[2];
        DisplayMetrics dm= new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        screenSize[0] = dm.widthPixels;
        screenSize[1] = dm.heightPixels;
        return screenSize;
	}

	/**
	 * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN so only pixels inside
	 * that shape are kept and the corners turn transparent. On an exception the input bitmap comes
	 * back unchanged.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int cornerSize) {
		if (bitmap != null) {
			try {
				Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
						bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				final int color = 0xff424242;
				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, bitmap.getWidth(),
						bitmap.getHeight());
				final RectF rectF = new RectF(rect);
				final float roundPx = cornerSize;

				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(bitmap, rect, rect, paint);
				return output;
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	/**
	 * A square cropped from the centre, with a corner radius of half its side, becomes a circle.
	 * For example, 300x200 becomes 200x200 with radius 100.
	 */
	public static Bitmap circleCrop(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap = centerSquare(bitmap);
			int px = bitmap.getWidth() / 2;
			bitmap = roundCorners(bitmap, px);
		}
		return bitmap;
	}

	/**
	 * Divides the screen width, minus the margin and the gaps between columns, by the column
	 * count. At density 3 on a 1080 px screen, a 10 dp margin, 5 dp spacing and 3 columns give
	 * (1050 - 30) / 3 = 340. A column count of 0 throws ArithmeticException.
	 */
	public static int calcItemWidth(Context context, int marginDp,
			int spaceDp, int colNumber) {
		int screenWidth = getScreenSizeArray(context)[0]
				- dpToPx(marginDp, context);
		return (screenWidth - dpToPx(spaceDp, context) * (colNumber - 1))
				/ colNumber;
	}

	public static Bitmap centerSquare(Bitmap bitmap) {
		try {
			if (bitmap != null) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				if (width > height) {
					// Takes the middle slice of the longer side; for 300x200 the x offset is (300
					// - 200) / 2 = 50.
					return Bitmap.createBitmap(bitmap, (width - height) / 2, 0,
							height, height);
				} else {
					return Bitmap.createBitmap(bitmap, 0, (height - width) / 2,
							width, width);
				}
			}
		} catch(Exception e) {}
		return bitmap;
	}
	
	/**
	 * 
	 * @param radius 半径
	 * @param pointNumber 标记点数量（从左到右）
	 * @param angleInit 起始角度(从左侧开始计算)
	 * @param angleFinal 结束角度
	 * @return ArrayList<String[]> x值、y值
	 */
	public static ArrayList arcPoints(double radius, int pointNumber, double angleInit, double angleFinal) {
		// With radius 10, 3 points and angles 180 to 0, the step is 90, so the points are at 180,
		// 90 and 0 degrees. They come out near (-10, 0), (0, 10) and (10, 0), each stored as two
		// strings. pointNumber must be at least 2 for the step to be finite.
		ArrayList result = new ArrayList();
		double angle = (angleInit - angleFinal) / (pointNumber - 1);
		for (int i = 0; i < pointNumber; i++) {
			double pi = (angleInit - angle * i) * Math.PI / 180;
			double x = Math.cos(pi) * radius;
			double y = Math.sin(pi) * radius;
			result.add(new String[] {x+"", y+""});
		}
		return result;
	}

	/**
	 * 判断手机号还是email
	 * @param accountNumber
	 * @return 手机号为1，email为2，其他为0
	 */
	public static int getAccountType(String accountNumber) {
		int result = 0;
		// The phone test comes first, so input matching both patterns gives 1.
		if (isPhoneNumber(accountNumber)) {
			result = 1;
		} else if (isEmail(accountNumber)) {
			result = 2;
		}
		return result;
	}
	
	/**
	 * The background is swapped at once. The icon then grows to 1.2x around its centre for 50 ms
	 * and shrinks back over the next 50 ms, and fillAfter keeps the final 1.0 scale.
	 */
	public static void animateSelect(final View finalView, final ImageView iv, int unselect, int selectDrawableId, boolean select) {
		if (select) {
			iv.setBackgroundResource(selectDrawableId);
		} else {
			iv.setBackgroundResource(unselect);
		}
		AnimationSet as = new AnimationSet(true); 
		ScaleAnimation sa1 =new ScaleAnimation(1f, 1.2f, 1f, 1.2f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f); 
		ScaleAnimation sa2 =new ScaleAnimation(1.2f, 1f, 1.2f, 1f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f); 
		sa1.setStartOffset(0); 
		sa1.setDuration(50); 
		sa2.setStartOffset(50); 
		sa2.setDuration(50); 
		as.addAnimation(sa1); 
		as.addAnimation(sa2); 
		as.setFillAfter(true); 
		iv.startAnimation(as); 
		as.setAnimationListener(new ViewEnableAnimationListener(finalView));
	}
	
	public static boolean isExternalStorageMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static void createDirectory(String path){
		File folder = new File(path);
		if(!folder.exists()){
			// mkdir creates only the last level, and its result is not checked.
			folder.mkdir();
		}
	}
	
	public static String getFilePath(ContentResolver contentResolver, Uri uri){
		String file_path = null;
		try {
			// The uri and its scheme must be non-null. A "file" uri gives its path directly; any
			// other scheme is looked up through the content resolver.
			if(uri.getScheme().equals("file"))
				file_path = uri.getPath();
			else
				file_path = queryFilePath(contentResolver, uri);
		} catch (FileNotFoundException e) {
		}
		return file_path;
	}

	public static String numberToChinese(int number) {
		String chinese = "";
		// Only 1 to 99 produce text. A tens digit of 1 drops the leading numeral, so 15 gives 十五
		// while 35 gives 三十五, and 0 or anything above 99 gives "".
		if (number <= 99 && number != 0) {
			int ten = number / 10;
			int one = number % 10;
			String tenString = "";
			if (ten != 0) {
				if (ten == 1) {
					tenString = "十";
				} else {
					tenString = digitToChinese(ten) + "十";
				}
			}
			String oneString = digitToChinese(one);
			chinese = tenString + oneString;
		}
		return chinese;
	}

	public static String digitToChinese(int number) {
		// Index 0 is "", so 20 ends without a units character. An index outside 0 to 9 throws.
		String[] chinese = new String[] { "", "一", "二", "三", "四", "五", "六", "七",
				"八", "九" };
		return chinese[number];
	}

	public static String queryFilePath(ContentResolver contentResolver, Uri uri) throws FileNotFoundException{
		// A null projection returns every column, so column index 1 depends on the provider's
		// column order.
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		cursor.moveToFirst();
		return cursor.getString(1);
	}

	public static String removeColons(String time) {
		// For example, "08:30" becomes "0830".
		if(time == null)
			return null;
		else 
			return time.replace(":", "");
	}

	public static String formatTime(String time) {
		// The inverse of removeColons for four-character input: "0830" becomes "08:30", and any
		// other length gives null.
		if(time == null || time.length() != 4)
			return null;
		else 
			return time.substring(0, 2) + ":" + time.substring(2, 4);
	}
	
	/**
	 * 验证密码是否合法：至少含有1个大写字母、1个小写字母、1个数字
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean isValidPassword(String pwd) {
		// Only ASCII letters and digits count, and length is not checked. pwd must be non-null.
		return hasUpperCase(pwd) && hasLowerCase(pwd) && hasDigit(pwd);
	}

	/**
	 * 验证password是否包含大写字母
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean hasUpperCase(String pwd) {
		boolean flag = false;
		char ch;
		for (int i = 0; i < pwd.length(); i++) {
			ch = pwd.charAt(i);
			// Only ASCII A to Z counts; accented capitals do not.
			if (ch >= 'A' && ch <= 'Z') {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 验证password是否包含小写字母
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean hasLowerCase(String pwd) {
		boolean flag = false;
		char ch;
		for (int i = 0; i < pwd.length(); i++) {
			ch = pwd.charAt(i);
			if (ch >= 'a' && ch <= 'z') {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 验证password是否包含数字
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean hasDigit(String pwd) {
		boolean flag = false;
		char ch;
		for (int i = 0; i < pwd.length(); i++) {
			ch = pwd.charAt(i);
			if (ch >= '0' && ch <= '9') {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	public static boolean isNullOrEmpty(Serializable string) {
		// A String equal to "" is the only non-null value that gives true.
		return string == null || string.equals("");
	}
	
	public static String saveBitmap(String name, String path, Bitmap bitmap) {
		if (path != null) {
			// The folder path is relative to the external storage root.
			File file = new File(Environment.getExternalStorageDirectory().getPath()
					+ "/" + path + "/");
			if (!file.exists()) {// 判断文件夹是否存在
				file.mkdirs();// 如果不存在文件夹,创建文件夹
			}
		}
		// 在指定路径下创建文件
		File myCaptureFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/" + path + "/" + name + ".png");
		System.out.println(myCaptureFile.getAbsolutePath());
		if (!myCaptureFile.exists()) {
			try {
				myCaptureFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		FileOutputStream fos = null;// 文件输出流
		try {
			fos = new FileOutputStream(myCaptureFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returns the same path that was written; null is returned only when the stream cannot be
		// opened.
		return Environment.getExternalStorageDirectory().getPath() + "/" + path
				+ "/" + name + ".png";
	}
	
	/**
	 * BASE64编码
	 * 
	 * @param filepath
	 * @return
	 */
	public static String encodeFileBase64(String filepath) {
		String result = null;
		try {
			InputStream ins = new FileInputStream(filepath);
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
			// Base64.DEFAULT breaks lines every 76 characters and ends with a newline. Any failure
			// returns null.
			result = Base64.encodeToString(buffer, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 安装指定路径的应用
	 * 
	 * @param context
	 * @param filePath
	 */
	public static void installApk(Context context, String filePath) {
		File file = new File(filePath);
		if (!file.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context start the installer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.parse("file://" + file.toString()), type);
		context.startActivity(intent);
	}
	
	/**
	 * 拨打电话
	 * 
	 * @param number
	 */
	public void callPhone(String number) {
		// ACTION_CALL dials straight away and needs the CALL_PHONE permission; ACTION_DIAL would
		// only open the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + number);
		intent.setData(data);
		startActivity(intent);
	}
	
    /** 
     * 验证邮箱地址是否正确 
     */  
    public boolean isValidEmail(String email){  
        boolean tag = true;
        // The domain is either dotted labels ending in 2 to 4 letters, or a bracketed numeric
        // form. A null email throws from matcher.
        final String pattern1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";  
        final Pattern pattern = Pattern.compile(pattern1);  
        final Matcher mat = pattern.matcher(email);  
        if (!mat.matches()) {  
            tag = false; 
        }  
        return tag;  
    }
    
	public static boolean isMobile(String number) {
		boolean flag = false;
		// Stricter than isPhoneNumber: 13812345678 passes, 14712345678 does not. A null number
		// throws.
		if (Pattern.compile("^1[3,5,8]\\d{9}$").matcher(number).matches()) {
			flag = true;
		}
		return flag;
	}
	
	public static boolean isMoney(String account) {
		boolean flag = false;
		String regex;
		// A leading "0." takes the first pattern, so "0.5" passes. Anything else must start with 1
		// to 9, so "0" and "05" fail. "12." passes, while "12.345" fails on three decimals.
		if (account.indexOf(".") == 1 && account.startsWith("0"))
			regex = "^[0-9]+\\.?[0-9]{0,2}$";
		else 
			regex = "^[1-9][0-9]*\\.?[0-9]{0,2}$";
		if (Pattern.compile(regex).matcher(account).matches()){
			flag = true;
		}
		return flag;
	}
	//高亮显示某一段文字 textStart:要改变颜色的文字的开始位置,textEnd:要改变颜色的文字的结束位置
	public static void highlightText(TextView tv,int textStart,int textEnd){
			// The text is trimmed first, so indices count within the trimmed text and the view
			// keeps that trimmed text. textEnd is exclusive, and indices out of range throw.
			SpannableStringBuilder builder=new SpannableStringBuilder(tv.getText().toString().trim());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(0xff,0x79,0x4c));
		// With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at textEnd takes the colour, but text
		// inserted at textStart does not.
		builder.setSpan(redSpan, textStart, textEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void highlightEditText(EditText tv,int textStart,int textEnd){
			SpannableStringBuilder builder=new SpannableStringBuilder(tv.getText().toString().trim());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(0xff,0x79,0x4c));
		builder.setSpan(redSpan, textStart, textEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	/**
	 * r, g and b are 0 to 255 each; the rest works as in highlightText.
	 */
	public static void highlightTextWithColor(int r,int g,int b,TextView tv,int textStart,int textEnd){
			SpannableStringBuilder builder=new SpannableStringBuilder(tv.getText().toString().trim());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(r,g,b));
		builder.setSpan(redSpan, textStart, textEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void highlightEditTextWithColor(int r,int g,int b,EditText tv,int textStart,int textEnd){
			SpannableStringBuilder builder=new SpannableStringBuilder(tv.getText().toString().trim());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(r,g,b));
		builder.setSpan(redSpan, textStart, textEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}

}
