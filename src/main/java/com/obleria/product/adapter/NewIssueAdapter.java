/*
 * Binds each issued order, a HashMap from the items list, to a recycled list row. getView reuses
 * rows through a view holder kept in the view tag and attaches details, check-pay and cancel
 * listeners. Each of those listeners sends the row position and the item's id value to the shared
 * handler. It then fills in title, remark, creation time and avatar, and the item's state field
 * sets the colour of the check text.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.obleria.product.activity.right.set.NetworkTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看订单(发单)
 */
public class NewIssueAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    /**
     * Package-private for this package's listeners; their messages carry the position in arg1 and
     * the item's id value in obj.
     */
    Handler handler;

    public NewIssueAdapter(ArrayList items, Context context, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
    }

    private class NewIssueViewHolder {
        ImageView headerImage;
        TextView title, time, detailsText, checkText;
        LinearLayout detailsLayout, checkPayLayout, cancelIssueLayout;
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
        NewIssueViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NewIssueViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_new_issue, null);
            viewHolder.headerImage = ((ImageView) convertView.findViewById(R.id.iv_header));
            viewHolder.title = ((TextView) convertView.findViewById(R.id.tv_title));
            viewHolder.time = ((TextView) convertView.findViewById(R.id.tv_time));
            viewHolder.checkText = ((TextView) convertView.findViewById(R.id.tv_check));
            viewHolder.detailsText = ((TextView) convertView.findViewById(R.id.tv_details));

            viewHolder.detailsLayout = ((LinearLayout) convertView.findViewById(R.id.ll_details));
            viewHolder.checkPayLayout = ((LinearLayout) convertView.findViewById(R.id.ll_check_pay));
            viewHolder.cancelIssueLayout = ((LinearLayout) convertView.findViewById(R.id.ll_cancle_issue));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewIssueViewHolder) convertView.getTag();
        }
        // The same map goes to all three listeners, which read id from it at tap time.
        HashMap itemMap = getItemMap(position);

        /** 设置item布局监听器 */
        viewHolder.detailsLayout.setOnClickListener(new NewIssueDetailsClickListener(this, position, itemMap));

        /** 设置查看支付按钮监听器 */
        viewHolder.checkPayLayout.setOnClickListener(new NewIssueCheckPayClickListener(this, position, itemMap));

        /** 设置取消发单布局监听器 */
        viewHolder.cancelIssueLayout.setOnClickListener(new NewIssueCancelClickListener(this, position, itemMap));

        viewHolder.title.setText(BaseActivity.toSafeString(itemMap.get("title")));
        viewHolder.detailsText.setText(BaseActivity.toSafeString(itemMap.get("remake")));
        // This adapter reads the createtime key, not the create_time key that GetOrderAdapter and
        // WaitEvaluateAdapter read.
        viewHolder.time.setText(BaseActivity.toSafeString(itemMap.get("createtime")));

        // The value is read once and reused for both the emptiness check and the split.
        String imgUrls = BaseActivity.toSafeString(itemMap.get("imgs"));
        if (NetworkTypeHelper.shouldShowPic(context)) {
            /** 加载头像 */
            if (!BaseActivity.isEmptyString(imgUrls)) {
                // The first comma-separated name is used; for example, imgs "a.jpg,b.jpg" with
                // sendid 7 gives the path 7/a.jpg under the image prefix.
                String url = "http://203.0.113.10:80/images/" + itemMap.get("sendid") + "/" + imgUrls.split(",")[0];
                ImageLoader.getInstance().displayImage(url, viewHolder.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
            } else {// 如果imgs字段为空，则显示默认头像
                viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
            }
        } else {// 当前网络不加载图片时显示默认头像
            viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
        }
        // State 0 shows the check text in a fixed hex colour and any other state in middle_black;
        // both branches set it because rows are recycled.
        if (BaseActivity.toSafeInt(itemMap.get("state")) == 0) {
            viewHolder.checkText.setTextColor(Color.parseColor("#f0f0f0"));
        } else {
            viewHolder.checkText.setTextColor(context.getResources().getColor(R.color.middle_black));
        }

        return convertView;
    }
}
