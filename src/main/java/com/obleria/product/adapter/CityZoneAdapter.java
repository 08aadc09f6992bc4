/*
 * Does the same checked-or-unchecked cell binding as CityAdapter on the same cell layout, but
 * takes each label from the map's "ZoneName" key. The backing list can be swapped through
 * setItems, which does not refresh the view itself, so the caller has to call notifyDataSetChanged
 * for the new list to be drawn.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CityZoneAdapter extends BaseAdapter{
    private ArrayList items;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getMap(position);
    }

    /**
     * Only replaces the reference; the attached view keeps showing its old rows until
     * notifyDataSetChanged is called.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public CityZoneAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public HashMap getMap(int position) {
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityZoneHolder holder;
        // A new cell is inflated only when no recycled view is offered; otherwise the
        // CityZoneHolder stored in its tag supplies the TextView.
        if (convertView == null) {
            holder = new CityZoneHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shaixuan_citys, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (CityZoneHolder) convertView.getTag();
        }

        HashMap map = getMap(position);
        // isCheck true gives the on background and orange text, and anything else gives the off
        // background and min_black, so every bind overwrites a recycled cell's earlier look.
        if (BaseActivity.toBoolean(map.get("isCheck"))) {
            holder.textView.setBackgroundResource(R.drawable.ic_choose_city_on);
            holder.textView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.textView.setBackgroundResource(R.drawable.ic_choose_city_off);
            holder.textView.setTextColor(context.getResources().getColor(R.color.min_black));
        }
        holder.textView.setText(BaseActivity.toSafeString(map.get("ZoneName")));

        return convertView;
    }

    private class CityZoneHolder {
        TextView textView;
    }
}
