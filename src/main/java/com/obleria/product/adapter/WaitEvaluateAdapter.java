/*
 * Binds each order awaiting evaluation, a HashMap from the items list, to a recycled list row.
 * getView reuses rows through a view holder kept in the view tag and fills in title, remark, state
 * text, creation time and avatar. It attaches an evaluate listener and a details listener, both of
 * which post to the shared handler. The order state and the asseState field together decide the
 * evaluate label, its colour and whether it can be clicked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  查看订单(等待评价界面)
 */
public class WaitEvaluateAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	/**
	 * Package-private for the listeners; evaluate messages carry asseid in obj, and details
	 * messages carry uid.
	 */
	Handler handler;

	public WaitEvaluateAdapter(ArrayList items, Context context, Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
	}

	private class WaitEvaluateViewHolder {
		ImageView headerImage;
		TextView backOrderText, title, distance, money, types;
		RelativeLayout backOrderLayout;
		LinearLayout detailsLayout;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public HashMap getItemMap(int position) {
		return (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WaitEvaluateViewHolder viewHolder;
		// The row is inflated and its child views cached only when there is nothing to recycle;
		// otherwise the holder comes from the tag.
		if (convertView == null) {
			viewHolder = new WaitEvaluateViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_wait_evalua, null);
			viewHolder.backOrderText = ((TextView) convertView.findViewById(R.id.tv_back_order));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.tv_title));
			viewHolder.distance = ((TextView) convertView.findViewById(R.id.tv_far));
			viewHolder.money = ((TextView) convertView.findViewById(R.id.tv_money));
			viewHolder.types = ((TextView) convertView.findViewById(R.id.tv_types));

			viewHolder.headerImage = ((ImageView) convertView.findViewById(R.id.iv_header));
			viewHolder.backOrderLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_back_order));
			viewHolder.detailsLayout = ((LinearLayout) convertView.findViewById(R.id.ll_details));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WaitEvaluateViewHolder) convertView.getTag();
		}
		HashMap itemMap = getItemMap(position);

		viewHolder.title.setText(BaseActivity.toSafeString(itemMap.get("title")));
		// The remark goes into the view held as distance, and the creation time goes into the one
		// held as types.
		viewHolder.distance.setText(BaseActivity.toSafeString(itemMap.get("remake")));

		/** 设置订单评价按钮的监听器 */
		viewHolder.backOrderLayout.setOnClickListener(new WaitEvaluateClickListener(this, itemMap, position));

		/** 设置订单详情布局的监听器 */
		viewHolder.detailsLayout.setOnClickListener(new WaitEvaluateDetailsClickListener(this, position, itemMap));

		int orderState = BaseActivity.toSafeInt(itemMap.get("order_state"));
		// orderState-1 indexes order_state; for example, state 5 shows entry 4.
		String orderStateText = context.getResources().getStringArray(R.array.order_state)[orderState-1];
		viewHolder.money.setText(orderStateText);
		viewHolder.types.setText(BaseActivity.toSafeString(itemMap.get("create_time")));
		// A refunded order (6) is not evaluated: its button is hidden.
		viewHolder.backOrderLayout.setVisibility(orderState == 6 ? View.INVISIBLE : View.VISIBLE);

		/** 设置头像 */
		String headerImageUrl = "http://203.0.113.10:80/images/" + itemMap.get("uid") + "/" + itemMap.get("headimg");
		// The avatar path is built from uid and headimg; for example, uid 3 and headimg h.png give
		// 3/h.png under the image prefix. This picture loads on every bind, with no network-type
		// check.
		ImageLoader.getInstance().displayImage(headerImageUrl, viewHolder.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));

		// State 5 always shows a grey label that cannot be clicked, and only the text depends on
		// asseState. setClickable is called after setOnClickListener because attaching the
		// listener makes the layout clickable again.
		if (orderState == 5) {
			if ("0".equals(itemMap.get("asseState"))) {// 还未评价
				viewHolder.backOrderText.setText("待评价");
			} else {// 已经评价
				viewHolder.backOrderText.setText("已评价");
			}
			viewHolder.backOrderText.setTextColor(context.getResources().getColor(R.color.min_black));
			viewHolder.backOrderLayout.setClickable(false);
		} else {
			// In other states, a row whose asseState is exactly "0" gets a red, clickable button;
			// any other value gives a grey, disabled one.
			if ("0".equals(itemMap.get("asseState"))) {// 还未评价
				viewHolder.backOrderText.setText("待评价");
				viewHolder.backOrderText.setTextColor(context.getResources().getColor(R.color.red));
				viewHolder.backOrderLayout.setClickable(true);
			} else {// 已经评价
				viewHolder.backOrderText.setText("已评价");
				viewHolder.backOrderText.setTextColor(context.getResources().getColor(R.color.min_black));
				viewHolder.backOrderLayout.setClickable(false);
			}
		}

		return convertView;
	}

}
