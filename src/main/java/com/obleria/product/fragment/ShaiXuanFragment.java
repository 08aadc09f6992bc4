/*
 * Filter screen that lists releases by city, zone, date and skill category, with pull-to-refresh
 * paging. The filter state sits in package fields that the click and data listeners in this
 * package read and write. Zone, date, "all", skill and pull-down changes clear releaseList, call
 * dataRequest.getIndexPageByFilter and show the shared loading dialog; ShaiXuanDataListener then
 * appends the reply. The zone panel and the month calendar are rebuilt each time they open, and
 * city and skill choices come back through onActivityResult.
 */
package com.obleria.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.home.ShaiXuanChooseCityActivity;
import com.obleria.product.activity.home.SkillsChooseActivity;
import com.obleria.product.adapter.CalendarAdapter;
import com.obleria.product.adapter.CityZoneAdapter;
import com.obleria.product.adapter.ReleaseAdapter2;
import com.obleria.product.data.OnDataGetListener;

import task.IndexPage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 筛选
 *
 */
public class ShaiXuanFragment extends Fragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2{
	//数据请求对象
	IndexPage dataRequest;
	/*地点选择模块*/
	private LinearLayout addressLayout;
	private ImageView addressIcon;
	private TextView addressText;
	private TextView cityText;
	private GridView cityGrid;
	/**地点详细模块**/
	private LinearLayout addressDetailLayout;
	/*时间选择模块*/
	private LinearLayout timePanel;
	private ImageView timeIcon;
	private TextView timeText;
	/**时间详细模块**/
	private GridView timeGrid;
	private TextView yearMonthText;
	/**所有内容模块**/
	private LinearLayout headLayout;
	PullToRefreshListView listView;
	/**
	 * Raw list shared with releaseAdapter. Listeners clear it or append to it and then notify the
	 * adapter.
	 */
	ArrayList releaseList;
	ReleaseAdapter2 releaseAdapter;
	/**筛选参数**/
	//城市ID
	String cityId;
	//城市名
	private String cityName;
	//区域ID
	String zoneId = "";
	//技能分类ID
	String moldId ="";
	//选择天数
	String selectedDate = "";
	//页数
	int pageIndex = 1;
	private String searchKey;
	/*****************/
	/** 区域数据 **/
	CityZoneAdapter zoneAdapter;
	private ArrayList addressList;
	/** 时间数据 **/
	private Calendar calendar;
	CalendarAdapter calendarAdapter;
	/**
	 * year, month and day hold the last tapped calendar day as strings, with the month zero-based.
	 * showTimePanel uses them to mark that day again.
	 */
	String year;
	String month;
	String day;
	private static ShaiXuanFragment instance;
	/**
	 * Creates one shared instance on first use; after clearInstance, the next call builds a new
	 * one.
	 */
	public static ShaiXuanFragment getInstance() {
		if(instance == null)
			instance = new ShaiXuanFragment();
		return instance;
	}
	public static void clearInstance(){
		instance = null;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Zone, date and page are reset on every view creation. cityId and cityName keep their
		// values on the shared instance.
		zoneId = "";
		selectedDate = "";
		// The skill filter is read from MyApplication.chosenMoldIds, here and again after the
		// skills screen returns.
		moldId = MyApplication.chosenMoldIds;
		pageIndex = 1;
		View view = inflater.inflate(R.layout.fg_shaixuan,container,false);
		initView(view);
		System.out.println("重新创建了");
		return view;
	}
	
	//初始化view
	private void initView(View view){
		headLayout = (LinearLayout)view.findViewById(R.id.ll_head);
		/*地点选择模块*/
		addressLayout = (LinearLayout)view.findViewById(R.id.ll_address);
		addressLayout.setOnClickListener(this);
		view.findViewById(R.id.ll_change).setOnClickListener(this);
		/*时间选择模块*/
		view.findViewById(R.id.ll_time).setOnClickListener(this);
		/**其他功能模块**/
		view.findViewById(R.id.ll_add).setOnClickListener(this);
		/**空白模块**/
		view.findViewById(R.id.view_close_address).setOnClickListener(this);
		view.findViewById(R.id.view_close_time).setOnClickListener(this);
		/** 时间月份 **/
		view.findViewById(R.id.tv_last_month).setOnClickListener(this);
		view.findViewById(R.id.tv_next_month).setOnClickListener(this);
		view.findViewById(R.id.tv_all).setOnClickListener(this);
		cityText = (TextView)view.findViewById(R.id.tv_city);
		addressText = (TextView)view.findViewById(R.id.tv_address);
		addressIcon = (ImageView)view.findViewById(R.id.iv_address);
		timeText = (TextView)view.findViewById(R.id.tv_time);
		yearMonthText = (TextView)view.findViewById(R.id.tv_year_month);
		timeIcon = (ImageView)view.findViewById(R.id.iv_time);
		cityText = (TextView)view.findViewById(R.id.tv_city);
		cityText = (TextView)view.findViewById(R.id.tv_city);
		listView = (PullToRefreshListView)view.findViewById(R.id.lv);
		// BOTH enables pull-down refresh and pull-up paging. The labels below apply only to the
		// end (pull-up) loading layout.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		listView.setOnRefreshListener(this);
		cityGrid = (GridView)view.findViewById(R.id.gv_choose_city);
		timeGrid = (GridView)view.findViewById(R.id.gv_choose_time);
		releaseList = new ArrayList();
		releaseAdapter = new ReleaseAdapter2(releaseList, getActivity());
		listView.setAdapter(releaseAdapter);
		listView.setOnItemClickListener(new ShaiXuanItemClickListener(this));
		addressDetailLayout = (LinearLayout)view.findViewById(R.id.ll_address_detail);
		timePanel = (LinearLayout)view.findViewById(R.id.ll_choose_time);
		addressList = new ArrayList();
		// Ten placeholder maps with the first one checked. showAddressPanel replaces them with the
		// city's zones before the grid is shown.
		for (int i = 0; i < 10; i++) {
			HashMap map = new HashMap();
			//默认为全部
			if(i == 0)
				map.put("isCheck", true);
			addressList.add(map);
		}
		//设置默认城市
		if(cityId == null){
			cityId = MyApplication.cityCode;
			cityName = MyApplication.currentCity;
			zoneId = "";
		}
		zoneAdapter = new CityZoneAdapter(addressList, getActivity());
		dataRequest = new IndexPage(getActivity(), createDataListener());
		// The first load goes through getIndexPageByMold with the current moldId; later loads use
		// getIndexPageByFilter.
		dataRequest.getIndexPageByMold("", moldId);
	}
	//创建请求回调监听
	private OnDataGetListener createDataListener(){
		return new ShaiXuanDataListener(this);
	}
	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_address://选择地点
			addressIcon.setImageResource(
					R.drawable.ic_choose_address_on);
			addressText.setTextColor(getActivity().getResources().getColor(R.color.orange));
			addressLayout.setBackgroundColor(
					getActivity().getResources().getColor(R.color.background));
			showAddressPanel();
			hideTimePanel();
			break;
		case R.id.ll_change://切换城市
			// Request code 1 is handled in onActivityResult, which replaces the city and reopens
			// the zone panel.
			startActivityForResult(new Intent(getActivity(),ShaiXuanChooseCityActivity.class), 1);
			hideAddressPanel();
			break;
		case R.id.ll_time://选择时间
			showTimePanel();
			break;
		case R.id.ll_add: //附加功能
			hideTimePanel();
			hideAddressPanel();
			Intent intent = new Intent(getActivity(),SkillsChooseActivity.class);
			intent.putExtra("moldid", moldId);
			// Request code 2; the current moldId goes out as the "moldid" extra.
			startActivityForResult(intent, 2);
			break;	
		case R.id.view_close_address: //关闭选择框
			hideAddressPanel();
			break;
		case R.id.tv_all://全部
			// Drops the date filter and reloads with the remaining filters and the current
			// pageIndex.
			selectedDate = "";
			//刷新数据列表
			releaseList.clear();
			releaseAdapter.notifyDataSetChanged();
			dataRequest.getIndexPageByFilter(cityId, "", zoneId,selectedDate, moldId, pageIndex);
			MainActivity.getShowDialogListener().showDialog();
			hideTimePanel();
			break;
		/*月份按钮*/
		case R.id.tv_last_month: //上个月
			// calendar still sits on day 1 from showTimePanel, so after adding a month,
			// DAY_OF_WEEK gives the new month's first weekday.
			calendar.add(Calendar.MONTH, -1);
			updateCalendar(calendar, calendarAdapter, null);
			break;
		case R.id.tv_next_month: //下个月
			calendar.add(Calendar.MONTH, 1);
			updateCalendar(calendar, calendarAdapter, null);
			break;	
		case R.id.view_close_time://关闭时间选择框
			hideTimePanel();
			break;
		default:
			break;
		}
	}
	/** 隐藏时间选择框 **/
	final void hideTimePanel(){
		//能够重新作出选择
		timePanel.setClickable(true);
		timeIcon.setImageResource(R.drawable.ic_choose_time_off);
		timeText.setTextColor(getResources().getColor(R.color.min_black));
		//关闭所有选择面板
		timePanel.setVisibility(View.GONE);
		timeGrid.setVisibility(View.GONE);
	}
	/** 显示选择时间面板 **/
	private void showTimePanel(){
		int year = 0,month = 0,date = 0;
		pageIndex = 1;
		hideAddressPanel();
		timePanel.setClickable(false);
		timeIcon.setImageResource(R.drawable.ic_choose_time_on);
		timeText.setTextColor(getResources().getColor(R.color.orange));
		//显示时间选择面板
		timePanel.setVisibility(View.VISIBLE);
		timeGrid.setVisibility(View.VISIBLE);
		//时间选择模块
		calendar = Calendar.getInstance();
		date = calendar.get(Calendar.DATE);
		//获取这个月的第一天
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1); 
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		yearMonthText.setText(year+"/"+(month+1));
		//第一天为星期几
		int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
		ArrayList list = new ArrayList();
		//补充空白天数
		for (int i = 0; i < firstDay - 1; i++) {
			list.add(new HashMap());
		}
		//获取本月的总天数
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < days; i++) {
			HashMap map = new HashMap();
			map.put("name", i+1);
			map.put("year", year);
			map.put("month", month);
			// The earlier chosen day is marked only when its year, month and day all match the
			// month being built.
			if(BaseActivity.toSafeInt(this.year)==year&&BaseActivity.toSafeInt(this.month)==month&&BaseActivity.toSafeInt(this.day)==i+1)
					map.put("isCheck", true);
			list.add(map);
		}
		calendarAdapter = new CalendarAdapter(list, getActivity(), null);
		timeGrid.setAdapter(calendarAdapter);
		// A new adapter and listener are set each time the panel opens, so the calendar always
		// starts at the current month.
		timeGrid.setOnItemClickListener(new ShaiXuanDateClickListener(this));
	}
	/** 显示选择城市面板 **/
	private void showAddressPanel(){
		pageIndex = 1;
		addressLayout.setClickable(false);
		addressIcon.setImageResource(
				R.drawable.ic_choose_address_on);
		addressText.setTextColor(getResources().getColor(R.color.orange));
		//隐藏时间面板
		hideTimePanel();
		//设置当前城市
		cityText.setText(cityName);
		// The list is rebuilt as an "all" entry with an empty ZoneID, followed by the city's zones
		// from MyApplication.
		addressList.clear();
		//默认添加全部
		HashMap map = new HashMap();
		map.put("ZoneID", "");
		map.put("ZoneName", "全部");
		map.put("CityID", cityId);
		addressList.add(map);
		addressList.addAll(MyApplication.getInstance().getAreasOfCity(cityId));
		Iterator it = addressList.iterator();
		HashMap cityAddress;
		while(it.hasNext()){
			cityAddress = (HashMap)it.next();
			// The entry whose ZoneID equals zoneId is checked, so an empty zoneId checks the first
			// entry.
			if(zoneId.equals(cityAddress.get("ZoneID")))
				cityAddress.put("isCheck", true);
			else
				cityAddress.put("isCheck", false);
		}
		zoneAdapter.setItems(addressList);
		addressDetailLayout.setVisibility(View.VISIBLE);
		cityGrid.setAdapter(zoneAdapter);
		cityGrid.setOnItemClickListener(new ShaiXuanZoneClickListener(this));
	
	}
	/** 隐藏选择城市面板 **/
	final void hideAddressPanel(){
		//能够重新作出选择
		addressLayout.setClickable(true);
		//关闭选择地点面板
		addressDetailLayout.setVisibility(View.GONE);
		addressLayout.setBackgroundColor(
				getActivity().getResources().getColor(R.color.white));
		addressIcon.setImageResource(R.drawable.ic_choose_address_off);
		addressText.setTextColor(getActivity().getResources().getColor(R.color.min_black));
	}
	/** 更新日历 **/
	private void updateCalendar(Calendar calendar, CalendarAdapter adapter,ArrayList list) {
		int year = 0,month = 0;
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		yearMonthText.setText(year+"/"+(month+1));
		//第一天为星期几
		int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
		ArrayList calendarList = new ArrayList();
		//补充空白天数
		for (int i = 0; i < firstDay - 1; i++) {
			calendarList.add(new HashMap());
		}
		//获取本月的总天数
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < days; i++) {
			HashMap map = new HashMap();
			map.put("name", i+1);
			map.put("year", year);
			map.put("month", month);
			calendarList.add(map);
		}
		// Unlike showTimePanel, this rebuild sets no isCheck, so no day is marked after moving
		// between months.
		adapter.setItems(calendarList);
		adapter.notifyDataSetChanged();
	}
	//请求回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1://选择城市返回结果
			// A null result changes nothing. A new city resets the zone to all and reopens the
			// panel with that city's zones; nothing is requested until a zone is tapped.
			if(data != null){
				//重置区域参数
				cityId = data.getStringExtra("cityId");
				cityName = data.getStringExtra("cityName");
				zoneId = "";
				showAddressPanel();
			}
			break;
		case 2: //选择技能返回
			if(data != null){
				// Back on page 1, with the skill filter read again from
				// MyApplication.chosenMoldIds.
				pageIndex = 1;
				// The returned intent's extras are not read. The skill filter is re-read from
				// MyApplication.chosenMoldIds.
				moldId = MyApplication.chosenMoldIds;
				releaseList.clear();
				releaseAdapter.notifyDataSetChanged();
				dataRequest.getIndexPageByFilter(cityId, "", zoneId,selectedDate, moldId, pageIndex);
				MainActivity.getShowDialogListener().showDialog();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//列表下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A refresh restarts at page 1 with an empty list, because replies are appended.
		pageIndex = 1;
		releaseList.clear();
		releaseAdapter.notifyDataSetChanged();
		dataRequest.getIndexPageByFilter(cityId, "", zoneId,selectedDate, moldId, pageIndex);
		MainActivity.getShowDialogListener().showDialog();
	}
	//列表上拉加载
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page is incremented before the request, and ShaiXuanDataListener appends the new
		// rows after the ones already loaded.
		pageIndex ++;
		dataRequest.getIndexPageByFilter(cityId, "", zoneId,selectedDate, moldId, pageIndex);
		MainActivity.getShowDialogListener().showDialog();
	}
}
