/*
 * Lists the user's saved addresses, lets the user add one, and asks for confirmation before
 * deleting one. AddressQuery.findAddress fills the list through AddressLoadListener;
 * AddressAdapter is built over that same list together with deleteHandler and the "type" extra,
 * and row taps go to AddressItemClickListener. showDeleteDialog and createDeleteListener are
 * package-visible so the helper listener classes can call back into this activity. Coming back
 * from AddAddressActivity with data clears the list and loads it again.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;

import api.AddressQuery;

/**
 * 地址管理
 */
public class AddressManagerActivity extends BaseActivity{
	private ListView listView;
	
	/**
	 * The adapter holds this same list, so changes here appear only after notifyDataSetChanged.
	 */
	ArrayList addressList = new ArrayList();
	com.obleria.product.adapter.AddressAdapter adapter;
	private AddressQuery addressRequest;
	int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lv);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		disablePullRefresh();
		setTitle(R.string.address_manager);
		setRightText("新增");
		// type defaults to 0 when the extra is absent and is passed to the adapter unchanged.
		type = getIntent().getIntExtra("type", 0);
		listView = (ListView) findViewById(R.id.lv);
		adapter = new com.obleria.product.adapter.AddressAdapter(addressList, context, deleteHandler, type);
		listView.setAdapter(adapter);
		// Results of findAddress go to AddressLoadListener. createLoadListener only builds that
		// listener.
		addressRequest = new AddressQuery(context,createLoadListener());
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		loadAddresses();
	}

	/**
	 * Each load sends a new findAddress request on the one AddressQuery built in initPullRefresh,
	 * then sends message 0.
	 */
	private void loadAddresses() {
		addressRequest.findAddress();
		handler.sendEmptyMessage(0);
	}
	private OnDataGetListener createLoadListener() {
		return new AddressLoadListener(this);
	}
	
	@Override
	public void onRightClick() {
		openPageForResult(AddAddressActivity.class,1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent triggers a full reload, whatever the request or result code; the
		// list is emptied and the adapter notified first, so the reload starts from an empty list.
		if(data!=null){
			addressList.clear();
			adapter.notifyDataSetChanged();
			loadAddresses();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Field initializers run at construction, so deleteHandler is set before initPullRefresh hands it
	 * to the adapter.
	 */
	private Handler deleteHandler = new AddressHandler(this);

	// called from the listener classes of this package
	void showDeleteDialog(final int position){
		final Dialog dialog = new Dialog(context, R.style.dialog_trans_black);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_issue, null);
		((TextView)v.findViewById(R.id.tv_title)).setText("删除地址");
		((TextView)v.findViewById(R.id.tv_details)).setText("是否要删除此地址？");
		v.findViewById(R.id.tv_ok).setOnClickListener(new AddressDeleteClickListener(this, position, dialog));
		v.findViewById(R.id.tv_cancel).setOnClickListener(new AddressCancelClickListener(this, dialog));
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * Each delete request gets its own listener carrying the row position it was made for.
	 */
	OnDataGetListener createDeleteListener(final int position){
		return new AddressDeleteListener(this,position);
	}
}
