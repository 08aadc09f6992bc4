/*
 * Collects a province, city, area and street address, turns the text into coordinates with an
 * asynchronous AMap geocode query, and only then saves the address with its longitude and latitude
 * through AddAddress. Province and city come back from ChooseCityActivity under request code 1,
 * which at once opens ChooseQuActivity under code 2 for the area. When the launching Intent
 * carries an "item" map, the screen edits that address: its ids, names and visibility flag fill
 * the fields and its addressId is sent with the save; otherwise addressId stays empty.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.HashMap;

import api.AddAddress;

public class AddAddressActivity extends BaseActivity implements
		View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * Only addressId has an initializer; the other ids stay null until the item map or a picker
	 * result sets them, and onRightClick checks the three ids before saving.
	 */
	private String proName, proId, cityName, cityId, areaId, addressId = "";
	private TextView provinceText, cityText, districtText;
	private EditText addressEdit;
	/**
	 * Visibility flag sent with the address: "0" shows ic_eye and any other value shows
	 * ic_eye_see; new addresses start at "0".
	 */
	private String addrState = "0";
	/**
	 * Built fresh on each save attempt with this activity as its listener, so results arrive in
	 * onGeocodeSearched.
	 */
	private GeocodeSearch geocodeSearch;
	private ImageView eyeIcon;
	private HashMap addressItem;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_add_address);
		
	}

	@Override
	public void initPullRefresh() {
		findViewById(R.id.rl_sheng).setOnClickListener(this);
		findViewById(R.id.rl_shi).setOnClickListener(this);
		findViewById(R.id.rl_qu).setOnClickListener(this);
		districtText = (TextView) findViewById(R.id.tv_choose_qu);
		cityText = (TextView) findViewById(R.id.tv_choose_shi);
		provinceText = (TextView) findViewById(R.id.tv_choose_sheng);
		addressEdit = (EditText) findViewById(R.id.et_address);
		eyeIcon = (ImageView) findViewById(R.id.iv_see);
		eyeIcon.setOnClickListener(this);
		// A null "item" extra selects add mode; in edit mode the ids come from the keys province,
		// cityid and areaid, while the labels come from ProName, CityName and ZoneName.
		addressItem = (HashMap) getIntent().getSerializableExtra("item");
		if(addressItem==null){
			setTitle("添加地址");
		}else{
			setTitle("修改地址");
			addressId = toSafeString(addressItem.get("id"));
			proId = toSafeString(addressItem.get("province"));
			cityId = toSafeString(addressItem.get("cityid"));
			areaId = toSafeString(addressItem.get("areaid"));
			districtText.setText(toSafeString(addressItem.get("ZoneName")));
			provinceText.setText(toSafeString(addressItem.get("ProName")));
			cityText.setText(toSafeString(addressItem.get("CityName")));
			addressEdit.setText(toSafeString(addressItem.get("address")));
			// Any value other than "0" counts as visible for the icon, which matches the toggle in
			// onClick.
			addrState = toSafeString(addressItem.get("addrState"));
			if (addrState.equals("0"))
				eyeIcon.setImageResource(R.drawable.ic_eye);
			else
				eyeIcon.setImageResource(R.drawable.ic_eye_see);
		}
		setRightText("保存");
	}

	@Override
	public void onRightClick() {
		// The three ids are checked first, then the detailed address; each failure shows a toast
		// and sends nothing.
		if (isEmptyString(proId) || isEmptyString(cityId) || isEmptyString(areaId)) {
			showToast("请选择省市区");
			return;
		}
		if (isEditBlank(addressEdit)) {
			showToast("请填写详细地址");
			return;
		}
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// The query text is the area label followed directly by the street text, for example area
		// "X" and street "12 Road" give "X12 Road", and it is searched within the city label; the
		// shown names, not the ids, drive geocoding.
		GeocodeQuery query = new GeocodeQuery(districtText.getText().toString()
				+ addressEdit.getText().toString(), cityText.getText()
				.toString());
		geocodeSearch.getFromLocationNameAsyn(query);
		// Message 0 goes out as soon as the query starts; onGeocodeSearched sends message 1 on
		// each path that ends without calling AddAddress.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_see: {
			if (addrState.equals("0")) {
				addrState = "1";
				showToast("设置为可见");
				eyeIcon.setImageResource(R.drawable.ic_eye_see);
			} else {
				addrState = "0";
				showToast("设置为不可见");
				eyeIcon.setImageResource(R.drawable.ic_eye);
			}

		}
			break;
		case R.id.rl_sheng:
		// Both the province row and the city row open the same picker, which returns province and
		// city together under request code 1.
		case R.id.rl_shi: {
			openPageForResult(ChooseCityActivity.class, 1);
		}
			break;
		// The area picker gets the current cityId, so in add mode that value is null until a city
		// has been picked.
		case R.id.rl_qu: {
			Bundle bundle = new Bundle();
			bundle.putString("cityId", cityId);
			openPageForResultWithBundle(ChooseQuActivity.class, 2, bundle);
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not read: any result with a non-null Intent is applied, and a null Intent
		// changes nothing.
		switch (requestCode) {
		case 1: {
			if (data != null) {
				proId = data.getStringExtra("proId");
				proName = data.getStringExtra("proName");
				provinceText.setText(proName);
				cityId = data.getStringExtra("cityId");
				cityName = data.getStringExtra("cityName");
				cityText.setText(cityName);
				// A new province or city drops the area chosen for the old one.
				areaId = null;
				districtText.setText("");
				Bundle bundle = new Bundle();
				bundle.putString("cityId", cityId);
				// Going straight into the area picker keeps the area in step with the newly chosen
				// city.
				openPageForResultWithBundle(ChooseQuActivity.class, 2, bundle);
			}
		}
			break;
		case 2: {
			if (data != null) {
				areaId = data.getStringExtra("areaId");
				String areaName = data.getStringExtra("areaName");
				districtText.setText(areaName);
			}
		}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Only rCode 0 leads on; the first geocode match is used, and its longitude and latitude
		// are turned into strings with +"" before saving.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLonPoint latLng = address.getLatLonPoint();
				// The ids, addrState and street text are read at the moment the geocode result
				// arrives, not when save was tapped.
				new AddAddress(context,createSaveListener()).addAddress(addressId, proId, cityId, areaId,
						addressEdit.getText().toString(), addrState,latLng.getLongitude()+"",latLng.getLatitude()+"");
			} else {
				handler.sendEmptyMessage(1);
				showToast("地址没找到，请检查");
			}
		} else {
			handler.sendEmptyMessage(1);
			showToast("调用方法错误");
		}
	}

	/**
	 * Required by OnGeocodeSearchListener; no reverse geocoding is requested here, so it stays
	 * empty.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}

	/**
	 * AddAddressResultListener receives the save outcome and holds this activity.
	 */
	private OnDataGetListener createSaveListener() {
		return new AddAddressResultListener(this);
	}

}
