/*
 * Shows message rows, each a HashMap with "title", "content", "createtime", "uid" and "headimg",
 * in item_message views reused through MessageViewHolder. Each bind attaches three listeners:
 * ExpandToggleListener switches the row between two lines of details and full details with the
 * delete row shown. MessageDeleteClickListener and DetailsClickListener post messages what 0 and
 * what 2 with the row position to the handler given to the constructor, so that position only
 * means something against the list this adapter shows. The sender's avatar is loaded by
 * ImageLoader from an images path joining "uid" and "headimg".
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表的适配器
 */
public class MessageAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    /**
     * Package-private so the delete and details listeners can post through it.
     */
    Handler handler;

    public MessageAdapter(ArrayList items, Context context, Handler handler) {
        super();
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
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.dotView = (ImageView) convertView.findViewById(R.id.iv_dian);
            holder.headerView = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_check_details);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.detailsView = (TextView) convertView.findViewById(R.id.tv_details);
            holder.expandText = (TextView) convertView.findViewById(R.id.tv_check_details);
            holder.checkAllLayout = (LinearLayout) convertView.findViewById(R.id.ll_check_all);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.ll_details);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // The row is read fresh on every bind because the holder and its views may have shown a
        // different row before.
        HashMap message = getItemMap(position);
        holder.titleView.setText(BaseActivity.toSafeString(message.get("title")));
        holder.detailsView.setText(BaseActivity.toSafeString(message.get("content")));
        holder.timeView.setText(BaseActivity.toSafeString(message.get("createtime")));

        // 点击全部时的动作
        holder.checkAllLayout.setOnClickListener(new ExpandToggleListener(this, holder));

        // 点击删除时的动作
        holder.deleteLayout.setOnClickListener(new MessageDeleteClickListener(this, position));

        // New listeners on every bind replace those of the view's previous row, so each one posts
        // the position the view now shows, and the expand listener works on this holder's views.
        holder.detailsLayout.setOnClickListener(new DetailsClickListener(this, position));

        // 图像的加载
        ImageLoader.getInstance().displayImage(
                "http://203.0.113.10:80/images/" + message.get("uid") + "/" + message.get("headimg"),
                holder.headerView,
                MyApplication.getInstance().createDisplayOptions(R.drawable.ic_time_back_gray));
        return convertView;
    }

    /**
     * holder of item views
     */
    class MessageViewHolder {
        ImageView dotView;
        ImageView headerView;
        ImageView expandIcon;
        TextView titleView;
        TextView timeView;
        TextView detailsView;
        TextView expandText;
        LinearLayout checkAllLayout;
        LinearLayout deleteLayout;
        LinearLayout detailsLayout;

        /**
         * The private constructor still lets MessageAdapter create holders, since an outer class
         * can reach its inner class's private members.
         */
        private MessageViewHolder() {
        }
    }
}
