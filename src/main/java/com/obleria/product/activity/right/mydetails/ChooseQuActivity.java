/*
 * Shows, in a grid, the areas of the city id passed in the "cityId" extra, taken from
 * MyApplication.getAreasOfCity. AreaClickListener handles taps, and AddAddressActivity reads
 * areaId and areaName from the result.
 */
package com.obleria.product.activity.right.mydetails;

import android.os.Bundle;
import android.widget.GridView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;

/**
 * 选择区域
 */
public class ChooseQuActivity extends BaseActivity{
	
	private String cityId;
	private GridView areaGrid;
	com.obleria.product.adapter.CityFilterAdapter areaAdapter;
 	private ArrayList areas = new ArrayList();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gv);
	}
	@Override
	public void initPullRefresh() {
		setTitle("选择区域");
		cityId = getIntent().getStringExtra("cityId");
		areaGrid = (GridView) findViewById(R.id.gv);
		// areas is replaced by the application's list for this city before the adapter is built
		// over it.
		areas = MyApplication.getInstance().getAreasOfCity(cityId);
		areaAdapter = new com.obleria.product.adapter.CityFilterAdapter(areas, context);
		areaGrid.setAdapter(areaAdapter);
		areaGrid.setOnItemClickListener(new AreaClickListener(this));
	}
}
