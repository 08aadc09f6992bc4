/*
 * Two-list picker that chooses a province and then a city: provinces come from MyApplication's
 * province list, and the second list shows whatever cities holds. ProvinceClickListener and
 * CityClickListener hold this activity and can reach its package-visible fields.
 * AddAddressActivity expects proId, proName, cityId and cityName extras in the result.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择省市
 */
public class ChooseCityActivity extends BaseActivity{
	private ListView provinceList, cityList;
	com.obleria.product.adapter.ProvinceAdapter provinceAdapter;
	com.obleria.product.adapter.CityAdapter2 cityAdapter;
 	/**
 	 * Replaced by the application's list in initPullRefresh, so the empty list created here is not
 	 * used after that.
 	 */
 	ArrayList<HashMap> provinces = new ArrayList<HashMap>();
	/**
	 * Starts empty; the city list shows what is placed here once cityAdapter is notified.
	 */
	ArrayList cities = new ArrayList();
	String provinceName, provinceId, selectedCityName, selectedCityId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_choose_city);
	}
	@Override
	public void initPullRefresh() {
		setTitle("选择省市");
		provinceList = (ListView) findViewById(R.id.lv_big_type);
		cityList = (ListView) findViewById(R.id.lv_little_type);
		provinces = MyApplication.getInstance().getProvinceList();
		provinceAdapter = new com.obleria.product.adapter.ProvinceAdapter(this.provinces, context);
		cityAdapter = new com.obleria.product.adapter.CityAdapter2(this.cities, context);
		provinceList.setAdapter(provinceAdapter);
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new CityClickListener(this));
	}
}
