/*
 * Binds each finished order, a HashMap from the items list, to a recycled list row. getView
 * inflates a row or reuses one through a view holder kept in the view tag, fills title, remark,
 * avatar and state text, then shows or hides the action buttons according to the order state. Each
 * of the four clickable areas gets a new listener that holds this adapter and the row position and
 * sends a code to the shared handler. The context supplies layout inflation, resources and the
 * toast the evaluate listener shows.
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
import com.obleria.product.activity.right.set.NetworkTypeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看订单(已完成)
 */
public class FinishedOrderAdapter extends BaseAdapter {

    /**
     * Package-private so the listeners in this package can reach it; FinishedEvaluateClickListener
     * uses it for its toast.
     */
    Context context;
    /**
     * Receives every message the row listeners send; arg1 is a position into items, so the handler
     * has to read the same list to resolve it.
     */
    Handler handler;
    /**
     * Kept by reference and expected to hold HashMap entries; getItemMap casts each element, so
     * any other element type fails with ClassCastException when the row is bound.
     */
    private ArrayList items;

    public FinishedOrderAdapter(ArrayList items, Context context, Handler handler) {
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

    /**
     * The position is used directly as a list index, so a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public HashMap getItemMap(int position) {
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinishedViewHolder viewHolder;
        // A null convertView means there is no row to recycle: a new one is inflated and its child
        // views are cached in the holder, so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new FinishedViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_finish, null);
            viewHolder.headerImage = ((ImageView) convertView.findViewById(R.id.iv_header));
            viewHolder.title = ((TextView) convertView.findViewById(R.id.tv_title));
            viewHolder.types = ((TextView) convertView.findViewById(R.id.tv_types));
            viewHolder.money = ((TextView) convertView.findViewById(R.id.tv_money));
            viewHolder.finishText = ((TextView) convertView.findViewById(R.id.tv_finish));
            viewHolder.sendMsgText = ((TextView) convertView.findViewById(R.id.tv_send_msg));

            viewHolder.finishLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_finish));
            viewHolder.baojiaLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_baojia));
            viewHolder.zhanweiLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_zhanwei));
            viewHolder.sendMsgLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_send_msg));

            viewHolder.detailsLayout = ((LinearLayout) convertView.findViewById(R.id.ll_details));
            viewHolder.buttonsLayout = ((LinearLayout) convertView.findViewById(R.id.ll_buttons));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FinishedViewHolder) convertView.getTag();
        }

        HashMap itemMap = getItemMap(position);

        viewHolder.title.setText(BaseActivity.toSafeString(itemMap.get("title")));
        viewHolder.types.setText(BaseActivity.toSafeString(itemMap.get("remake")));

        // Every branch that does not load a picture sets the default icon, so a recycled row does
        // not keep the previous order's picture.
        if (NetworkTypeHelper.shouldShowPic(context)) {
            /** 加载头像 */
            if (!BaseActivity.isEmptyString(BaseActivity.toSafeString(itemMap.get("imgs")))) {
                String[] imgUrls = BaseActivity.toSafeString(itemMap.get("imgs")).split(",");
                // This guards input such as "," whose split yields an empty array; for example,
                // imgs "a.jpg,b.jpg" with sendid 12 gives the path 12/a.jpg under the image
                // prefix.
                if (imgUrls.length > 0) {
                    String url = "http://203.0.113.10:80/images/" + itemMap.get("sendid") + "/" + imgUrls[0];
                    ImageLoader.getInstance().displayImage(url, viewHolder.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
                } else {// 没有图片时显示默认头像
                    viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
                }
            } else {
                viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
            }
        } else {// 当前网络不加载图片时显示默认头像
            viewHolder.headerImage.setImageResource(R.drawable.ic_launcher);
        }


        // States 1 to 7 map to order_state entries 0 to 6; for example, state 4 shows entry 3, and
        // any other value leaves the text blank.
        int orderState = BaseActivity.toSafeInt(itemMap.get("order_state"));
        if (orderState > 0 && orderState < 8) {
            viewHolder.money.setText(context.getResources().getStringArray(R.array.order_state)[orderState - 1]);
        } else {
            viewHolder.money.setText("");
        }

        // Only states 3 and 4 show the button bar; each visibility is set again here because the
        // row may be recycled from a row in another state.
        if (orderState == 3) {
            viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
            viewHolder.baojiaLayout.setVisibility(View.INVISIBLE);
            viewHolder.baojiaLayout.setClickable(false);
            viewHolder.finishLayout.setVisibility(View.INVISIBLE);
            viewHolder.finishLayout.setClickable(false);
            viewHolder.sendMsgLayout.setVisibility(View.VISIBLE);
            viewHolder.sendMsgLayout.setClickable(true);
            // The layout held as zhanweiLayout is GONE in state 3 but INVISIBLE in state 4, so it
            // takes up space only in state 4.
            viewHolder.zhanweiLayout.setVisibility(View.GONE);
        } else if (orderState == 4) {
            // State 4 shows the quote and finish buttons and hides the evaluate button, with the
            // finish button labelled as an appeal in red.
            viewHolder.buttonsLayout.setVisibility(View.VISIBLE);
            viewHolder.baojiaLayout.setVisibility(View.VISIBLE);
            viewHolder.baojiaLayout.setClickable(true);
            viewHolder.finishLayout.setVisibility(View.VISIBLE);
            viewHolder.finishLayout.setClickable(true);
            viewHolder.finishText.setText("申诉");
            viewHolder.finishText.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.sendMsgLayout.setVisibility(View.GONE);
            viewHolder.sendMsgLayout.setClickable(false);
            viewHolder.zhanweiLayout.setVisibility(View.INVISIBLE);
        } else {
            // Hiding the whole bar with GONE also hides the child buttons, whatever visibility a
            // previous bind left on them.
            viewHolder.buttonsLayout.setVisibility(View.GONE);
        }

        /** 设置报价按钮的监听器 */
        viewHolder.baojiaLayout.setOnClickListener(new FinishedQuoteClickListener(this, position));

        /** 设置“评价/已评价”按钮的文字 */
        if ("0".equals(itemMap.get("asseState"))) {// 还未评价
            // The label and colour are set for every row, even one whose bar is hidden, so the
            // label is correct whenever state 3 shows it.
            viewHolder.sendMsgText.setText("评价");
            viewHolder.sendMsgText.setTextColor(context.getResources().getColor(R.color.red));
        } else {// 已经评价
            viewHolder.sendMsgText.setText("已评价");
            viewHolder.sendMsgText.setTextColor(context.getResources().getColor(R.color.min_black));
        }

        /** 设置“申诉”按钮的监听器 */
        viewHolder.finishLayout.setOnClickListener(new FinishedFinishClickListener(this, position));

        /** 设置“评价”按钮的监听器 */
        viewHolder.sendMsgLayout.setOnClickListener(new FinishedEvaluateClickListener(this, position, itemMap));

        /** 设置item布局的监听器 */
        viewHolder.detailsLayout.setOnClickListener(new FinishedDetailsClickListener(this, position));

        // The listeners are replaced on every bind, so a recycled row always reports its current
        // position.
        return convertView;
    }

    /** 缓存条目中的控件 */
    private class FinishedViewHolder {
        /**
         * These child views are looked up once when the row is inflated and reused on every later
         * bind of that row.
         */
        ImageView headerImage;
        TextView title, money, types, finishText, sendMsgText;
        RelativeLayout baojiaLayout, finishLayout, sendMsgLayout, zhanweiLayout;
        LinearLayout detailsLayout, buttonsLayout;
    }

}
