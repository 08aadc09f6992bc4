/*
 * Shows server messages as rows with a sender name, content, time and a dot image that appears
 * when "mState" is non-zero. Row views are recycled through a ServerMessageHolder in the tag.
 * Every bind attaches a DetailToggleClickListener to the row's whole-content area and a
 * DeleteClickListener to its delete area, and the latter posts message 1 with the position to the
 * handler passed in. The holder type and the handler are package-private so those two listeners
 * can reach them.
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

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerMessageAdapter extends BaseAdapter {
    /**
     * Read by DeleteClickListener on each click, so it must be non-null before a delete is tapped.
     */
    Handler handler;
    private ArrayList items;
    private Context context;

    public ServerMessageAdapter(ArrayList items, Context context, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServerMessageHolder holder;
        if (convertView == null) {
            holder = new ServerMessageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_message, null);
            holder.dotImage = (ImageView) convertView.findViewById(R.id.iv_dian);
            holder.detailToggleImage = (ImageView) convertView.findViewById(R.id.iv_check_details);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_details);
            holder.toggleText = (TextView) convertView.findViewById(R.id.tv_check_details);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_all);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            convertView.setTag(holder);
        } else {
            holder = (ServerMessageHolder) convertView.getTag();
        }

        HashMap map = getMap(position);

        holder.titleText.setText(BaseActivity.toSafeString(map.get("custName")));
        holder.contentText.setText(BaseActivity.toSafeString(map.get("content")));
        holder.timeText.setText(BaseActivity.toSafeString(map.get("createtime")));

        // Both listeners are rebuilt on each bind, so the delete position matches the row now
        // displayed and the toggle acts on this view's own holder.
        holder.allLayout.setOnClickListener(new DetailToggleClickListener(this, holder));
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));
        int mState = BaseActivity.toSafeInt(map.get("mState"));
        // mState 0 hides the dot and any other value, such as 1, shows it; both branches run, so a
        // recycled row never keeps the previous row's dot.
        if (mState == 0) {
            holder.dotImage.setVisibility(View.GONE);
        } else {
            holder.dotImage.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Package-private so DetailToggleClickListener can change these views; deleteLayout's
     * visibility also stands for the row's expanded state.
     */
    class ServerMessageHolder {
        ImageView dotImage;
        TextView titleText;
        TextView timeText;
        TextView contentText;
        LinearLayout allLayout;
        LinearLayout deleteLayout;
        ImageView detailToggleImage;
        TextView toggleText;
    }
}
