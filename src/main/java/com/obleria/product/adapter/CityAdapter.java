/*
 * Binds a list of maps to selectable cells: each cell's text comes from the map's "name" key and
 * its look from "isCheck". Inflated views are reused through a CityHolder kept in the view tag.
 * SkillsExpandableAdapter builds one of these for each child grid and flips "isCheck" in the same
 * maps before refreshing it.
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

public class CityAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to HashMap in getMap, so any element of another type fails
     * there with a ClassCastException.
     */
    private ArrayList items;
    private Context context;

    public CityAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMap(position);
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
        CityHolder holder;
        // A cell is inflated only when no recycled view is offered; otherwise the holder in its
        // tag supplies the TextView without another findViewById.
        if (convertView == null) {
            holder = new CityHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shaixuan_citys, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (CityHolder) convertView.getTag();
        }

        HashMap map = getMap(position);

        // Both branches set background and text colour, so a recycled cell never keeps the checked
        // or unchecked look of the row it showed before.
        if (BaseActivity.toBoolean(map.get("isCheck"))) {
            holder.textView.setBackgroundResource(R.drawable.ic_choose_city_on);
            holder.textView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.textView.setBackgroundResource(R.drawable.ic_choose_city_off);
            holder.textView.setTextColor(context.getResources().getColor(R.color.min_black));
        }

        holder.textView.setText(BaseActivity.toSafeString(map.get("name")));

        return convertView;
    }

    private class CityHolder {
        TextView textView;
    }
}
