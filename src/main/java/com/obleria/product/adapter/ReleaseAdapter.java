/*
 * Binds released-task maps to item_lv_release rows, showing the title, the raw distance, the
 * remake text and a header picture from the poster's image folder. Rows reuse a tagged holder. The
 * details area is hidden once when a row is inflated and is not touched again here.
 */
package com.obleria.product.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 发布任务 fragment 列表项 适配器
 */
public class ReleaseAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;

	public ReleaseAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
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
		final ReleaseHolder holder;
		if (view == null) {
			holder = new ReleaseHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_lv_release, null);
			holder.headerIcon = (ImageView) view.findViewById(R.id.iv_header);
			holder.titleView = (TextView) view.findViewById(R.id.tv_details_title);
			holder.distanceView = (TextView) view.findViewById(R.id.tv_far);
			holder.detailView = (TextView) view.findViewById(R.id.tv_detail);
			holder.detailsLayout = (LinearLayout) view.findViewById(R.id.ll_details);
			// The details area is hidden only at inflation; since no bind shows it, recycled rows
			// keep it hidden.
			holder.detailsLayout.setVisibility(View.GONE);
			view.setTag(holder);
		} else {
			holder = (ReleaseHolder) view.getTag();
		}
		final HashMap map = getItemMap(i);
		holder.titleView.setText(BaseActivity.toSafeString(map.get("title")));
		// The distance text is shown as received, without the metre or kilometre formatting used
		// by ReleaseDetailListener.
		holder.distanceView.setText(BaseActivity.toSafeString(map.get("distance")));
		holder.detailView.setText(BaseActivity.toSafeString(map.get("remake")));
		String imgs = BaseActivity.toSafeString(map.get("imgs"));
		// For imgs such as "a.jpg,b.jpg", only a.jpg is loaded, from a folder named by sendid. An
		// empty imgs sets the background color instead, which also clears a recycled row's
		// picture.
		if (!BaseActivity.isEmptyString(imgs)) {
			String[] img = imgs.split(",");
			ImageLoader.getInstance().displayImage("http://203.0.113.10:80/images/" + map.get("sendid") + "/" + img[0], 
					holder.headerIcon, MyApplication.getInstance().createDisplayOptions(R.color.background)); 
		} else {
			holder.headerIcon.setImageResource(R.color.background);
		}
		return view;
	}

	private class ReleaseHolder {
		ImageView headerIcon;
		TextView titleView;
		TextView distanceView;
		TextView detailView;
		LinearLayout detailsLayout;
	}
}
