/*
 * Supplies centred 18dip text cells for a list of maps: each map's "data" value becomes the label,
 * orange when "isCheck" is true and light grey (#e5e5e5) otherwise. The two constructors differ
 * only in whether a Handler is stored.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WheelDetailAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private ArrayList items;
    private int mode;

    public WheelDetailAdapter(Context context, Handler handler, int mode, ArrayList items) {
        this.context = context;
        this.handler = handler;
        this.mode = mode;
        this.items = items;
    }

    public WheelDetailAdapter(Context context, int mode, ArrayList items) {
        this.context = context;
        this.mode = mode;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getMap is never reached.
        return items != null ? items.size() : 0;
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
        // Every row reports id 0, so callers have to tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WheelDetailHolder holder;
        if (convertView == null) {
            holder = new WheelDetailHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wheelview_detail, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            // Size, default colour and gravity are set once at inflation and stay on recycled
            // cells; only the text colour is reset on each bind.
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            holder.titleText.setTextColor(Color.BLACK);
            holder.titleText.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        } else {
            holder = (WheelDetailHolder) convertView.getTag();
        }

        HashMap map = getMap(position);

        // String.valueOf accepts any value type, so Integer 5 becomes "5" and an absent key
        // becomes the text "null".
        String title = String.valueOf(map.get("data"));
        boolean isCheck = BaseActivity.toBoolean(map.get("isCheck"));
        if (isCheck)
            holder
                    .titleText
                    .setTextColor(context.getResources().getColor(R.color.orange));
        else
            holder
                    .titleText
                    .setTextColor(Color.parseColor("#e5e5e5"));
        holder.titleText.setText(title);

        return convertView;
    }

    private class WheelDetailHolder {
        TextView titleText;
    }

}
