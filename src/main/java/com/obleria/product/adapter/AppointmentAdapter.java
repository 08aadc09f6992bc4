/*
 * Binds appointment maps to item_my_appoinment rows: the title, remake and createtime texts, a
 * header picture, a dot when sayConut is positive, and three clickable areas. Each area's listener
 * posts a message to the handler passed in. That way the hosting screen receives cancel, detail
 * and pay actions with either the row position or the task id.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.right.set.NetworkTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 我的预约 界面 列表项 适配器
 */
public class AppointmentAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;
	/**
	 * This field is package-visible so the click listeners in this package can post to it.
	 */
	Handler handler = null;

	public AppointmentAdapter(ArrayList items, Context context, Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HashMap getItemMap(int i) {
		return (HashMap) items.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getItemMap(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		final AppointmentHolder holder;
		if (view == null) {
			holder = new AppointmentHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_my_appoinment, null);
			holder.headerIcon = (ImageView) view.findViewById(R.id.iv_header);
			holder.dotIcon = (ImageView) view.findViewById(R.id.iv_dian);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.detailsView = (TextView) view.findViewById(R.id.tv_details);
			holder.cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancle_issue);
			holder.detailsLayout = (LinearLayout) view.findViewById(R.id.ll_details);
			holder.checkPayLayout = (LinearLayout) view.findViewById(R.id.ll_check_pay);
			
			view.setTag(holder);
		} else {
			holder = (AppointmentHolder) view.getTag();
		}
		final HashMap map = getItemMap(i);
		holder.titleView.setText(BaseActivity.toSafeString(map.get("title")));
		holder.detailsView.setText(BaseActivity.toSafeString(map.get("remake")));
		holder.timeView.setText(BaseActivity.toSafeString(map.get("createtime")));
		// The header shows the first name in the comma-separated imgs only when NetworkTypeHelper
		// allows pictures and imgs is not empty. Every other case sets ic_launcher, which also
		// clears a picture left over from a recycled row.
		if(NetworkTypeHelper.shouldShowPic(context)) {
			if (!BaseActivity.isEmptyString(BaseActivity.toSafeString(map.get("imgs")))) {
				String[] img = BaseActivity.toSafeString(map.get("imgs")).split(",");
				// A non-empty imgs can still split to nothing: ",," gives an array of length 0,
				// and that case falls back to the launcher icon.
				if (img.length > 0) {
					ImageLoader.getInstance().displayImage("http://203.0.113.10:80"
							+ "/images/" + map.get("sendid") + "/" + img[0],
							holder.headerIcon, MyApplication.getInstance()
							.createDisplayOptions(R.drawable.ic_launcher));
				} else {
					holder.headerIcon.setImageResource(R.drawable.ic_launcher);
				}
			} else {
				holder.headerIcon.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			holder.headerIcon.setImageResource(R.drawable.ic_launcher);
		}

		// New listeners are made on every bind, so a recycled row reports its current position and
		// map rather than the ones it was first inflated for.
		holder.cancelLayout.setOnClickListener(new CancelIssueClickListener(this, i));
		holder.detailsLayout.setOnClickListener(new DetailClickListener(this, map));
		holder.checkPayLayout.setOnClickListener(new CheckPayClickListener(this, i));
		// Visibility is set in both branches because a row may come back recycled with the dot
		// already shown.
		if(BaseActivity.toDouble(map.get("sayConut")) > 0) {
			holder.dotIcon.setVisibility(View.VISIBLE);
		} else {
			holder.dotIcon.setVisibility(View.GONE);
		}
		return view;
	}

	
	private class AppointmentHolder {
		ImageView headerIcon;
		ImageView dotIcon;
		TextView titleView;
		TextView detailsView;
		TextView timeView;
		LinearLayout cancelLayout;
		LinearLayout detailsLayout;
		LinearLayout checkPayLayout;
	}
}
