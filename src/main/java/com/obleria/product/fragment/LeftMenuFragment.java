/*
 * Builds the side-menu city picker and the current-location panel. onCreateView loads the app's
 * city table into CityModel rows, initViews tags each row with an initial letter and sorts the
 * rows, and the list, side bar and filter box then share that sorted list. A location request
 * through AMap fills MyApplication's static latitude, longitude, address and city fields and
 * pushes the city to MainFragment's update listener. The "check now" button turns the stored
 * address into a city code, notifies the same listener and sends message 2 to the handler given at
 * construction.
 */
package com.obleria.product.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.sortlistview.CharacterParser;
import com.obleria.product.sortlistview.CityAdapter;
import com.obleria.product.sortlistview.CityComparator;
import com.obleria.product.sortlistview.CityModel;
import com.obleria.product.sortlistview.ClearEditText;
import com.obleria.product.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LeftMenuFragment extends Fragment implements View.OnClickListener, AMapLocationListener, MainActivity.GetAddressListener {

	ListView cityListView;
	private TextView dialogText;
	private SideBar sideBar;

	private CharacterParser characterParser;
	private CityComparator pinyinComparator;

	private List cities;
	CityAdapter cityAdapter;
	private ClearEditText filterEdit;
	private RelativeLayout confirmPositionLayout;
	private TextView currentCityText;
	private Handler handler = new Handler();
	private LinearLayout checkNowLayout;
	private int lastIndex;
	private int index;
	/**
	 * Static, so getAddressListener hands out whichever instance last ran onCreateView; it stays
	 * null until a view has been created.
	 */
	private static MainActivity.GetAddressListener currentFragment;
	private LocationManagerProxy locationManager;
	/**
	 * Set by the locate button and cleared only by a successful fix, so a failed or missing fix
	 * leaves "check now" refusing with a toast.
	 */
	private boolean locating;
	ListView listView;
	Handler messageHandler;
	private Context context;

	/**
	 * Used when the system restores the fragment; MainActivity's onCreate then replaces it with one
	 * built by the constructor below.
	 */
	public LeftMenuFragment() {
	}

	public LeftMenuFragment(Handler messageHandler, Context context) {
		this.messageHandler = messageHandler;
		this.context = context;
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered before inflation, so callers of getAddressListener can reach this instance
		// from here on, even though currentCityText is only assigned later in initViews.
		this.currentFragment = this;
		View view = inflater.inflate(R.layout.fg_left, null);
		cities = getCityList();

		initViews(view);
		return view;
	}

	/**
	 * Copies only CityName and CitySort from each table row; the initial letter is added later by
	 * withInitialLetters.
	 */
	public List getCityList() {

		List list = new ArrayList();
		ArrayList<HashMap> result = MyApplication.getInstance().getAllCities();
		for (HashMap map : result) {
			CityModel cityModel = new CityModel();
			cityModel.setName(BaseActivity.toSafeString(map.get("CityName")));
			cityModel.setSort(BaseActivity.toSafeString(map.get("CitySort")));
			list.add(cityModel);
		}

		return list;
	}

	private void initViews(View view) {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new CityComparator();

		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialogText = (TextView) view.findViewById(R.id.dialog);
		currentCityText = (TextView) view.findViewById(R.id.current_city);
		currentCityText.setText(MyApplication.currentAddress);
		confirmPositionLayout = (RelativeLayout) view.findViewById(R.id.confirm_position);
		confirmPositionLayout.setOnClickListener(LeftMenuFragment.this);
		checkNowLayout = (LinearLayout) view.findViewById(R.id.ll_check_now);
		checkNowLayout.setOnClickListener(LeftMenuFragment.this);
		sideBar.setTextView(dialogText);
		sideBar.setOnTouchingLetterChangedListener(new LetterSideBarListener(this));
		cityListView = (ListView) view.findViewById(R.id.country_lvcountry);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		// Must come after characterParser is assigned above, because withInitialLetters reads it
		// for every row.
		cities = this.withInitialLetters(cities);

		// 根据a-z进行排序源数据
		Collections.sort(cities, pinyinComparator);
		cityAdapter = new CityAdapter(context, cities);
		cityListView.setAdapter(cityAdapter);

		filterEdit = (ClearEditText) view.findViewById(R.id.filter_edit);

		filterEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 根据城市名称首字母区分城市
	 * 
	 * @param cities
	 * @return
	 */
	private List withInitialLetters(List cities) {
		// Builds new models rather than changing the given ones, so the result replaces the list
		// that was passed in.
		List letteredCities = new ArrayList();
		for (int i = 0; i < cities.size(); i++) {
			CityModel model = new CityModel();
			model.setName(((CityModel) cities.get(i)).getName());
			model.setSort(((CityModel) cities.get(i)).getSort());
			String spelling = characterParser.getSpelling(((CityModel) cities.get(i)).getName().toString());
			String firstLetter = "";
			if (spelling.length() != 0) {
				firstLetter = spelling.substring(0, 1).toUpperCase();
			}
			// For example, a spelling "beijing" gives "B", while an empty spelling or one starting
			// with a digit or symbol gives "#".
			if (firstLetter.matches("[A-Z]")) {
				model.setLetter(firstLetter.toUpperCase());
			} else {
				model.setLetter("#");
			}
			letteredCities.add(model);
		}
		return letteredCities;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	final void filterCities(String filterStr) {
		List filteredCities = new ArrayList();
		Boolean flagCityName = false;

		// An empty filter reuses the full list itself, so the sort below also sorts cities in
		// place.
		if (TextUtils.isEmpty(filterStr)) {
			filteredCities = cities;
		} else {
			filteredCities.clear();
			for (Object object : cities) {
				String name = ((CityModel) object).getName();
				// Matches a substring of the city name or a prefix of its spelling exactly as
				// CharacterParser returns it, so a case difference in the typed letters prevents a
				// spelling match.
				if (name.indexOf(filterStr) != -1 || characterParser.getSpelling(name).startsWith(filterStr)) {
					filteredCities.add(object);

				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filteredCities, pinyinComparator);
		cityAdapter.updateList(filteredCities);
	}

	/**
	 * "广东省深圳市南山区" gives "深圳市" and, with no 省, "北京市朝阳区" gives "北京市": the CityName form.
	 * Without 市, such as "湖北省神农架林区", it gives "". The same rule as the main screen's.
	 */
	public static String extractCity(String address) {
		return MainActivity.extractCity(address);
	}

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
	public void onLocationChanged(AMapLocation amapLocation) {
		// Runs only on a non-null fix with error code 0; any other callback changes nothing and
		// leaves locating true.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			String address = amapLocation.getAddress();
			MyApplication.latitude = amapLocation.getLatitude();
			MyApplication.longitude = amapLocation.getLongitude();
			MyApplication.currentAddress = address;
			MyApplication.currentCity = extractCity(address);
			if (MainFragment.getUpdateListener() != null) {
				MainFragment.getUpdateListener().updateCity(MyApplication.currentCity);
			}
			currentCityText.setText(address);
			locating = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_position:
			// Sets the wait text before requesting, so the panel shows progress until
			// onLocationChanged replaces it with an address.
			locating = true;
			currentCityText.setText("正在定位，请稍后...");
			locationManager = LocationManagerProxy.getInstance(context);

			// Asks for network-based fixes at least 60 * 1000 ms apart and at least 15 apart in
			// distance, delivered to onLocationChanged.
			locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
			locationManager.setGpsEnable(true);
			break;
		case R.id.ll_check_now:
			if (MyApplication.currentAddress != null) {
				// While a request is pending, currentAddress may still hold the previous address,
				// so the city is not taken from it.
				if (!locating) {
					MyApplication.currentCity = extractCity(MyApplication.currentAddress);
					ArrayList<HashMap> result = MyApplication.getInstance().getAllCities();
					for (HashMap map : result) {
						// Rows whose CityName differs keep the earlier cityCode, so an address
						// whose city is missing from the table changes only currentCity.
						if (MyApplication.currentCity.equals(map.get("CityName"))) {
							MyApplication.cityCode = BaseActivity.toSafeString(map.get("CitySort"));
							break;
						}
					}
					if (MainFragment.getUpdateListener() != null) {
						MainFragment.getUpdateListener().updateCity(MyApplication.currentCity);
					}
					messageHandler.sendEmptyMessage(2);

				} else {
					Toast.makeText(context, "正在定位，请稍后...", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "暂无地理信息", Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	@Override
	public void getAddress(String address) {
		currentCityText.setText(address);
	}

	/**
	 * Returns null until some instance has run onCreateView.
	 */
	public static MainActivity.GetAddressListener getAddressListener() {
		return currentFragment;
	}

	private void releaseLocation() {
		// Removes this listener before destroying the proxy; nulling the field afterwards makes a
		// repeated call do nothing.
		if (locationManager != null) {
			/*
			 * 移除定位请求
			 */
			locationManager.removeUpdates(this);
			/*
			 * 销毁定位
			 */
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onDestroy() {
		releaseLocation();
		super.onDestroy();
	}
}
