/*
 * Binds order maps to rows with two action buttons, a details area, a title, a remark, a payment
 * label, a creation time and an avatar. Each bind attaches new OkCancelClickListener,
 * TaskClickListener and UserClickListener instances. They post messages 3, 5 and 6 to the handler
 * given at construction, carrying the row position and, for 5 and 6, the order's "taskid" or
 * "uid". The button texts and the payment label both depend on the order's "order_state".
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

import java.util.ArrayList;
import java.util.HashMap;

public class MyWaitFinishAdapter extends BaseAdapter {
    private ArrayList items;
    private Context context;
    /**
     * Package-private so the three click listeners can post through it; each click dereferences
     * it, so it must not be null.
     */
    Handler handler;

    public MyWaitFinishAdapter(ArrayList items, Context context, Handler handler) {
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
        WaitFinishHolder holder;
        if (convertView == null) {
            holder = new WaitFinishHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_wait_finish, null);
            holder.okCancelText = (TextView) convertView.findViewById(R.id.tv_ok_cancel);
            holder.backOrderText = (TextView) convertView.findViewById(R.id.tv_back_order);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_far);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_types);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.okCancelLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ok_cancel);
            holder.backOrderLayout = (RelativeLayout) convertView.findViewById(R.id.rl_back_order);
            holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.ll_details);
            convertView.setTag(holder);
        } else {
            holder = (WaitFinishHolder) convertView.getTag();
        }

        final HashMap order = getMap(position);

        int order_state = BaseActivity.toSafeInt(order.get("order_state"));
        // order_state 2 labels the buttons "确认完成" and "退款"; any other value gets "取消" and "订单".
        if (order_state == 2) {
            holder.okCancelText.setText("确认完成");
            holder.backOrderText.setText("退款");
        } else {
            holder.okCancelText.setText("取消");
            holder.backOrderText.setText("订单");
        }

        // The listeners are recreated on every bind and replace those a recycled row held, so each
        // click reports the position and order map shown now.
        holder.okCancelLayout.setOnClickListener(new OkCancelClickListener(this, position));
        holder.backOrderLayout.setOnClickListener(new TaskClickListener(this, order, position));
        holder.detailsLayout.setOnClickListener(new UserClickListener(this, position, order));

        holder.titleText.setText(BaseActivity.toSafeString(order.get("title")));

        holder.distanceText.setText(BaseActivity.toSafeString(order.get("remake")));
        // The payment label defaults to "未报价" and is overridden only for state 7 ("未支付") and state
        // 2 ("已支付"); for example, state 5 keeps "未报价".
        String mymoney = "未报价";
        if (order_state == 7)
            mymoney = "未支付";
        else if (order_state == 2)
            mymoney = "已支付";
        holder.moneyText.setText(mymoney);

        holder.typeText.setText(BaseActivity.toSafeString(order.get("create_time")));

        String uid = BaseActivity.toSafeString(order.get("uid"));
        String headimg = BaseActivity.toSafeString(order.get("headimg"));
        // The avatar URL joins the fixed image host, the order's uid and its headimg file name, so
        // uid 42 and a.jpg give …/images/42/a.jpg; the display options are built from ic_launcher.
        String url = "http://203.0.113.10:80/images/" + uid + "/" + headimg;
        ImageLoader.getInstance().displayImage(url, holder.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));

        return convertView;
    }

    private class WaitFinishHolder {
        ImageView headerImage;
        TextView okCancelText;
        TextView backOrderText;
        TextView titleText;
        TextView distanceText;
        TextView moneyText;
        TextView typeText;

        RelativeLayout okCancelLayout;
        RelativeLayout backOrderLayout;
        LinearLayout detailsLayout;
    }
}
