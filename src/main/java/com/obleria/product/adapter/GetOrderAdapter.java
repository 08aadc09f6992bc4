/*
 * Binds each taken order, a HashMap from the items list, to a recycled list row. getView reuses
 * rows through a view holder kept in the view tag and fills in title, remark, creation time,
 * avatar and state text. It attaches four listeners that each send a code and the row position to
 * the shared handler. The order state also decides which code the details listener sends and
 * whether the quote button is enabled.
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
import com.obleria.product.activity.right.set.NetworkTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看订单(接单)
 */
public class GetOrderAdapter extends BaseAdapter {

	/**
	 * Used only for layout inflation and resources; the listeners read handler, not this field.
	 */
	private Context context;
	private ArrayList items;
	/**
	 * Package-private so this package's listeners can post to it; arg1 of each message is a
	 * position into items.
	 */
	Handler handler;

	public GetOrderAdapter(ArrayList items, Context context, Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
	}

	private class GetViewHolder {
		ImageView headerImage;
		TextView title, time, types, money, baojiaText, finishText, sendMsgText;
		RelativeLayout finishLayout, sendMsgLayout, baojiaLayout;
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
		GetViewHolder viewHolder;
		// The row is inflated and its child views cached only when there is nothing to recycle;
		// otherwise the holder comes from the tag.
		if (convertView == null) {
			viewHolder = new GetViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_get, null);
			viewHolder.headerImage = ((ImageView) convertView.findViewById(R.id.iv_header));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.tv_title));
			viewHolder.time = ((TextView) convertView.findViewById(R.id.tv_time));
			viewHolder.types = ((TextView) convertView.findViewById(R.id.tv_types));
			viewHolder.money = ((TextView) convertView.findViewById(R.id.tv_money));
			viewHolder.baojiaText = ((TextView) convertView.findViewById(R.id.tv_baojia));
			viewHolder.finishText = ((TextView) convertView.findViewById(R.id.tv_finish));
			viewHolder.sendMsgText = ((TextView) convertView.findViewById(R.id.tv_send_msg));

			viewHolder.finishLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_finish));
			viewHolder.sendMsgLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_send_msg));
			viewHolder.baojiaLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_baojia));

			viewHolder.detailsLayout = ((LinearLayout) convertView.findViewById(R.id.ll_details));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GetViewHolder) convertView.getTag();
		}

		HashMap itemMap = getItemMap(position);

		viewHolder.title.setText(BaseActivity.toSafeString(itemMap.get("title")));
		viewHolder.types.setText(BaseActivity.toSafeString(itemMap.get("remake")));
		viewHolder.time.setText(BaseActivity.toSafeString(itemMap.get("create_time")));

		// The state is read before the listeners are built because the details listener captures
		// it.
		int orderState = BaseActivity.toSafeInt(itemMap.get("order_state"));

		// Each path that does not load a picture sets the default icon, so a recycled row drops
		// the old picture.
		if (NetworkTypeHelper.shouldShowPic(context)) {
			/** 加载头像 */
			if (!BaseActivity.isEmptyString(BaseActivity.toSafeString(itemMap.get("imgs")))) {
				String[] imgUrls = BaseActivity.toSafeString(itemMap.get("imgs")).split(",");
				// This check is needed for an imgs value such as ",", whose split has no elements.
				if (imgUrls.length > 0) {
					String url = "http://203.0.113.10:80/images/" + itemMap.get("sendid") + "/" + imgUrls[0];
					ImageLoader.getInstance().displayImage(url, viewHolder.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
				} else {// 没有图片时显示默认头像
					viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
				}
			} else {
				viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
			}
		} else {// 当前网络不加载图片时显示默认头像
			viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
		}

		/** 设置完成按钮的监听器 */
		viewHolder.finishLayout.setOnClickListener(new GetFinishClickListener(this, position));

		/** 设置发消息按钮的监听器 */
		viewHolder.sendMsgLayout.setOnClickListener(new GetSendMsgClickListener(this, position));

		/** 设置item布局的监听器 */
		viewHolder.detailsLayout.setOnClickListener(new GetDetailsClickListener(this, orderState, position));

		/** 设置“报价”按钮的监听器 */
		viewHolder.baojiaLayout.setOnClickListener(new GetQuoteClickListener(this, position));

		// State 0 has no order_state entry, so binding stops here, after the listeners are set and
		// the state text and quote colour are cleared.
		if (orderState == 0) {
			viewHolder.money.setText("");
			viewHolder.baojiaText.setTextColor(context.getResources().getColor(R.color.red));
			return convertView;
		}

		// orderState-1 indexes order_state; for example, state 2 picks entry 1.
		String orderStateText = context.getResources().getStringArray(R.array.order_state)[orderState-1];

		// States 2 and 7 grey out the quote text and disable the button. setClickable(false) has
		// to come after the setOnClickListener call above, because attaching a listener makes a
		// view clickable again.
		if (orderState == 7 || orderState == 2) {
			viewHolder.baojiaText.setTextColor(context.getResources().getColor(R.color.middle_black));
			viewHolder.baojiaLayout.setClickable(false);
		} else {
			// Other states turn the button red and clickable again, undoing a greyed-out state
			// left on a recycled row.
			viewHolder.baojiaText.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.baojiaLayout.setClickable(true);
		}
		viewHolder.money.setText(orderStateText);

		return convertView;
	}
}
