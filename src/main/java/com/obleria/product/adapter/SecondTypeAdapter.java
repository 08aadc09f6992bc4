/*
 * Shows second-level type names as rounded labels, each row a HashMap with "name" and "isCheck",
 * reusing one TextView per recycled row through SecondTypeViewHolder. A checked row gets the
 * orange rounded background and any other row the plain one, so changing "isCheck" in the map and
 * calling notifyDataSetChanged is enough to redraw the selection.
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

/**
 * 第二类别的适配器
 */
public class SecondTypeAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;

    public SecondTypeAdapter(ArrayList items, Context context) {
        super();
        this.items = items;
        this.context = context;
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
        SecondTypeViewHolder holder;
        // A holder is made once per inflated view and found again through the tag when the view is
        // recycled.
        if (convertView == null) {
            holder = new SecondTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_types, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (SecondTypeViewHolder) convertView.getTag();
        }
        HashMap type = getItemMap(position);

        // Both branches set a background, so a recycled view never keeps the previous row's
        // selection.
        if (BaseActivity.toBoolean(type.get("isCheck"))) {
            // 选中状态
            holder.nameView.setBackgroundResource(R.drawable.ic_round_rect_orange);

        } else {
            // 正常状态
            holder.nameView.setBackgroundResource(R.drawable.ic_round_rect);
        }
        holder.nameView.setText(BaseActivity.toSafeString(type.get("name")));
        return convertView;
    }

    /**
     * holder of item views
     */
    private class SecondTypeViewHolder {
        TextView nameView;
    }
}
