/*
 * Picks a date and time on three cycling wheels: 30 days from today, hours 4 to 22, and minutes in
 * tens. Each wheel item is a HashMap with display text under "data", a value key and an "isCheck"
 * flag. loadDays fills the day and minute items and calls loadHours. OK returns month, day, hour
 * and time from each wheel's selected position with RESULT_OK. Cancel and the close view just
 * finish.
 */
package com.obleria.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obleria.product.R;
import com.obleria.product.adapter.WheelDetailAdapter;
import com.obleria.product.view.tool.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TimePickActivity extends Activity implements View.OnClickListener {

	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView timeWheel;
	WheelDetailAdapter dayAdapter;
	WheelDetailAdapter hourAdapter;
	WheelDetailAdapter timeAdapter;
	/**
	 * Set to today's day and zero-based month by loadDays.
	 */
	int selectedDay;
	int selectedMonth;
	int selectedHour;
	ArrayList dayItems = new ArrayList();
	ArrayList hourItems = new ArrayList();
	ArrayList timeItems = new ArrayList();
	/**
	 * After loadDays it points 30 days past today, because the loop advances it once per entry.
	 */
	Calendar calendar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_time);
		initViews();
	}

	private void initViews() {
		dayWheel = (WheelView) findViewById(R.id.my_day);
		hourWheel = (WheelView) findViewById(R.id.my_hour);
		timeWheel = (WheelView) findViewById(R.id.my_time);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.v_close).setOnClickListener(this);
		
//		这里是时间
		dayAdapter = new WheelDetailAdapter(this, 0, dayItems);
		dayWheel.setAdapter(dayAdapter);
		hourAdapter = new WheelDetailAdapter(this, 1, hourItems);
		hourWheel.setAdapter(hourAdapter);
		timeAdapter = new WheelDetailAdapter(this, 2, timeItems);
		timeWheel.setAdapter(timeAdapter);
		
		dayWheel.setOnItemSelectedListener(new TimePickDayListener(this));
		hourWheel.setOnItemSelectedListener(new TimePickHourListener(this));
		timeWheel.setOnItemSelectedListener(new TimePickMinuteListener(this));
		// Must run after the adapters are set, since it notifies them and loadHours reads
		// hourWheel.
		loadDays();
		dayWheel.setScrollCycle(true);
		hourWheel.setScrollCycle(true);
		timeWheel.setScrollCycle(true);
	}

	/**
	 * Starts at today and steps one day at a time, so month ends roll over, e.g. 31 January is
	 * followed by "2月1日". Calendar months start at 0, hence the +1. Values under 10 are stored as
	 * padded strings and the rest as integers, so readers convert them with toSafeString.
	 */
	private void loadDays() {
		dayItems.clear();
		timeItems.clear();
		int day; 
		// 从今天起加载30天
		calendar = Calendar.getInstance();
		// E.g. 5 January (month 0) gives "1月5日", day "05" and month "01", while 15 November gives
		// integers 15 and 11.
		for (int i = 0; i < 30; i++) {
			day = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			HashMap map = new HashMap();
			if (i == 0) {
				selectedDay = day;
				selectedMonth = month;
				map.put("isCheck", true);
			}
			map.put("data", new StringBuilder().append(month + 1).append("月").append(day).append("日").toString());
			if (day < 10) {
				map.put("day", "0" + day);
			} else {
				map.put("day", day);
			}
			if (month + 1 < 10) {
				map.put("month", "0" + (month + 1));
			} else {
				map.put("month", month + 1);
			}
			dayItems.add(map);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		dayAdapter.notifyDataSetChanged();
		loadHours(0);
		// Six entries: minute 0 stores the string "00", the others store the integers 10 to 50.
		for (int minute = 0; minute < 6; minute++) {
			HashMap time = new HashMap();
			if (minute == 0) {
				time.put("isCheck", true);
				time.put("data", "00" + "分");
				time.put("time", "00");
			} else {
				time.put("data", minute * 10 + "分");
				time.put("time", minute * 10);
			}
			timeItems.add(time);
		}
		timeAdapter.notifyDataSetChanged();
	}

	// 加载当前日期的所有的小时
	private void loadHours(int currentDay) {
		hourItems.clear();
		int hour; 
		// Loops from 4 up to 22 inclusive, so there are 19 entries and index 0 is hour 4.
		for (int i = 4; i < 23; i++) {
			HashMap map = new HashMap();
			hour = i;
			// A position of -1 means the wheel has no selection yet, so hour 4 is marked as
			// checked.
			if (hourWheel.getSelectedItemPosition() == -1) {
				// 自动时间
				if (hour == 4) {
					map.put("isCheck", true);
				} else {
					map.put("isCheck", false);
				}
			} else {
				// 手动时间
				if (hour == hourWheel.getSelectedItemPosition()) {
					map.put("isCheck", true);
				} else {
					map.put("isCheck", false);
				}
			}
			// Hours under 10 are stored padded, e.g. 4 becomes "04", and the rest as integers.
			if (hour < 10) {
				map.put("data", "0" + hour + "时");
				map.put("hour", "0" + hour);
			} else {
				map.put("data", hour + "时");
				map.put("hour", hour);
			}
			hourItems.add(map);
		}
		hourAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			Intent intent = new Intent();
			// Each value is read at its wheel's selected position and converted to a string under
			// the extras month, day, hour and time.
			intent.putExtra("month", BaseActivity.toSafeString(((HashMap) dayItems.get(dayWheel.getSelectedItemPosition())).get("month")));
			intent.putExtra("day", BaseActivity.toSafeString(((HashMap) dayItems.get(dayWheel.getSelectedItemPosition())).get("day")));
			intent.putExtra("hour", BaseActivity.toSafeString(((HashMap) hourItems.get(hourWheel.getSelectedItemPosition())).get("hour")));
			intent.putExtra("time", BaseActivity.toSafeString(((HashMap) timeItems.get(timeWheel.getSelectedItemPosition())).get("time")));
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_cancel:
		case R.id.v_close:
			finish();
			break;
		default:
			break;
		}
	}
	
}
