/*
 * Shows chat messages, each a HashMap with "content", "sendid", "headimg" and "sendtime". A
 * message whose "sendid" equals the logged-in user's id from MyApplication.userInfo is drawn in
 * the right container, any other in the left one. The sender's avatar is loaded by ImageLoader
 * from an images path built from the sender id and image name. setItems swaps the list without
 * notifying the view, so callers must call notifyDataSetChanged afterwards.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.text.Editable;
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
 * 聊天消息列表的适配器
 */
public class ChatAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;


    public ChatAdapter(ArrayList items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }
    public void setItems(ArrayList items) {
        this.items = items;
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
        ChatViewHolder holder;
        // A holder is built once per inflated view and reused through the tag, so every field set
        // below must be set again on every bind.
        if (convertView == null) {
            holder = new ChatViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chart, null);
            holder.leftContainer = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.rightContainer = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.rightText = (TextView) convertView.findViewById(R.id.tv_right);
            holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rightAvatar = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.leftAvatar = (ImageView) convertView.findViewById(R.id.iv_left);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        
        HashMap message = getItemMap(position);
        // The text is wrapped in an Editable before being set on either side.
        Editable editable = Editable.Factory.getInstance().newEditable(BaseActivity.toSafeString(message.get("content")));
        // This is object equals, so the user id and "sendid" must be equal objects of the same
        // type; a String id against an Integer "sendid" never matches and the message goes to the
        // left.
        if (MyApplication.userInfo.getId().equals(message.get("sendid"))) {
            //如果消息是自己发送的，显示到右边
            holder.leftContainer.setVisibility(View.GONE);
            // Both branches hide the other container, so a recycled view never shows a message on
            // both sides.
            holder.rightContainer.setVisibility(View.VISIBLE);
            // The avatar path below joins "sendid" and "headimg", so sendid 42 with headimg a.png
            // loads images/42/a.png; a missing key puts the text null into the path.
            holder.rightText.setText(editable);

            // 头像的加载
            ImageLoader.getInstance().displayImage(
                    "http://203.0.113.10:80/images/" + message.get("sendid") + "/"
                            + message.get("headimg"),
                    holder.rightAvatar,
                    MyApplication.getInstance().createDisplayOptions(
                            R.drawable.ic_time_back_gray));
        } else {
            holder.leftContainer.setVisibility(View.VISIBLE);
            holder.rightContainer.setVisibility(View.GONE);
            holder.leftText.setText(editable);
            // 头像的加载
            ImageLoader.getInstance().displayImage(
                    "http://203.0.113.10:80/images/" + message.get("sendid") + "/"
                            + message.get("headimg"),
                    holder.leftAvatar,
                    MyApplication.getInstance().createDisplayOptions(
                            R.drawable.ic_time_back_gray));
        }
        // The send time is shown on both sides.
        holder.timeView.setText(BaseActivity.toSafeString(message.get("sendtime")));
        
        return convertView;
    }

    /**
     * holder of item views
     */
    private class ChatViewHolder {
        ImageView leftAvatar;
        ImageView rightAvatar;
        TextView leftText;
        TextView rightText;
        TextView timeView;
        LinearLayout leftContainer;
        LinearLayout rightContainer;
    }
}
