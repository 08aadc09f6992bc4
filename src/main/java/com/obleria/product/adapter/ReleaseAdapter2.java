/*
 * Renders task maps as rows with a title, two category labels, a reward, a remark, a time slot, a
 * distance with its unit and a thumbnail. The distance switches from metres to kilometres at 1000.
 * The thumbnail is loaded from the first name in the comma-separated "imgs" value only when
 * NetworkTypeHelper.shouldShowPic allows pictures, and ic_launcher is shown otherwise. The list
 * can be replaced through setItems, after which notifyDataSetChanged is needed to redraw.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.activity.right.set.NetworkTypeHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ReleaseAdapter2 extends BaseAdapter {
    private ArrayList items;
    private Context context;

    public ReleaseAdapter2(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Swaps the backing list without notifying observers; getCount and getMap read the new list
     * from the next layout pass on.
     */
    public void setItems(ArrayList items) {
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
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReleaseHolder holder;
        if (convertView == null) {
            holder = new ReleaseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_release, null);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.iv_header);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_details_title);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_danwei);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_far);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.class1Text = (TextView) convertView.findViewById(R.id.tv_class_one);
            holder.class2Text = (TextView) convertView.findViewById(R.id.tv_class_two);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ReleaseHolder) convertView.getTag();
        }

        HashMap task = getMap(position);

        holder.titleText.setText(BaseActivity.toSafeString(task.get("title")));

        holder.class1Text.setText(BaseActivity.toSafeString(task.get("mold1")));
        holder.class2Text.setText(BaseActivity.toSafeString(task.get("mold2")));
        holder.moneyText.setText(BaseActivity.toSafeString(task.get("reward")));

        holder.detailText.setText(BaseActivity.toSafeString(task.get("remake")));
        // The distance is read as a double, as the detail screens read it, so "850.5" stays 850.5.
        double distance = BaseActivity.toDouble(task.get("distance"));
        // One fractional digit is always printed, so 1500 m becomes 1.5 and exactly 1000 m becomes
        // 1.0.
        DecimalFormat df = new DecimalFormat("###.0");

        // distances from 1000 m on are shown in kilometres
        String unit = "米";
        // Below 1000 the raw double is shown in Java's default form, so 850.5 prints as 850.5 but
        // a whole 850 prints as 850.0.
        String distanceText = distance+"";
        if (distance >= 1000 && distance > 0) {
            unit = "千米";
            distanceText = df.format(distance/1000);
        }
        holder.distanceText.setText(distanceText);
        holder.unitText.setText(unit);

        holder.timeText.setText(BaseActivity.toSafeString(task.get("timequantum")));

        String imgs = BaseActivity.toSafeString(task.get("imgs"));
        // Both the no-pictures branch and the empty-imgs branch set ic_launcher directly, so in
        // those cases a recycled row does not keep the previous task's thumbnail.
        if (NetworkTypeHelper.shouldShowPic(context)) {
            if (!BaseActivity.isEmptyString(imgs)) {
                // Only the part before the first comma is used; for example, "a.jpg,b.jpg" loads
                // a.jpg from the folder named by the task's "sendid".
                String[] images = imgs.split(",");

                String url = "http://203.0.113.10:80/images/" + task.get("sendid") + "/" + images[0];
                ImageLoader.getInstance().displayImage(url, holder.headerImage, MyApplication.getInstance().createDisplayOptions(R.color.background));
            } else {
                holder.headerImage.setImageResource(R.drawable.ic_launcher);
            }
        } else {
            holder.headerImage.setImageResource(R.drawable.ic_launcher);
        }

        return convertView;
    }

    /**
     * Holder cached in each inflated row's tag, so rebinding skips the nine findViewById calls.
     */
    private class ReleaseHolder {
        private ImageView headerImage;
        private TextView titleText;
        private TextView unitText, distanceText;
        private TextView detailText;
        private TextView timeText;
        private TextView class1Text;
        private TextView class2Text;
        private TextView moneyText;
    }
}
