/*
 * Lists category titles from maps, colouring the "name" text orange when the map's "isCheck" is
 * true and middle_black otherwise, with the inflated TextView cached in the view tag for
 * recycling. Selection is kept only in the maps, so whoever flips "isCheck" has to call
 * notifyDataSetChanged for the colours to change.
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

public class SecondTypeTitleAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;

    public SecondTypeTitleAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces only the list reference; the view keeps its old rows until notifyDataSetChanged is
     * called.
     */
    public void setItems(ArrayList items){
        this.items = items;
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
        // Every element must be a HashMap; this cast fails for any other type.
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondTypeHolder holder;
        if (convertView == null) {
            holder = new SecondTypeHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_second_type_title, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (SecondTypeHolder) convertView.getTag();
        }

        HashMap map = getMap(position);
        // The colour is set in both branches because a recycled TextView still carries the colour
        // of the row it showed before.
        if (BaseActivity.toBoolean(map.get("isCheck")))
            holder
                    .nameText
                    .setTextColor(context.getResources().getColor(R.color.orange));
        else
            holder
                    .nameText
                    .setTextColor(context.getResources().getColor(R.color.middle_black));
        holder.nameText.setText(BaseActivity.toSafeString(map.get("name")));

        return convertView;
    }

    private class SecondTypeHolder {
        TextView nameText;
    }
}
