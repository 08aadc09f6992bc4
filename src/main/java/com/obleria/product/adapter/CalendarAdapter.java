/*
 * Draws calendar day cells from a list of HashMaps holding "year", "month", "name" as the day of
 * the month, and "isCheck". Each cell is sized to a seventh of the screen width less a margin and
 * styled in priority order: today's date, then a checked day, then a normal day. setItems swaps
 * the list by reference, and the grid shows it only after notifyDataSetChanged.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 日历的适配器
 */
public class CalendarAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    private ArrayList selectedDays;
    
    public CalendarAdapter(ArrayList items, Context context, ArrayList selectedDays) {
        super();
        this.items = items;
        this.context = context;
        this.selectedDays = selectedDays;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    
    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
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
        // A new view is inflated on every call with no recycling, so each cell starts from the
        // layout's default styling; the today branch relies on that for its text color.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_gride_cal, null);
        
        // 每行 7 天，按屏幕宽度算出每格的大小
        int width = (MyApplication.screenWidth-130)/7;
        // With screenWidth 1080 the width is (1080 - 130) / 7 = 135 after integer division, used
        // for both sides so each cell is square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,width);
        
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_day);
        nameView.setLayoutParams(layoutParams);
        
        HashMap cell = getItemMap(position);

        //获取今天的日期
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a cell's "month" must use the same 0-based numbering to
        // match today.
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Today wins over "isCheck", so a checked cell on today's date still shows the gray today
        // background.
        if (year == BaseActivity.toSafeInt(cell.get("year")) && month == BaseActivity.toSafeInt(cell.get("month"))
                && day == BaseActivity.toSafeInt(cell.get("name"))) {
            //代表今天的日期
            nameView.setBackgroundResource(R.drawable.ic_time_back_gray);
        } else if (BaseActivity.toBoolean(cell.get("isCheck"))) {
            // 选中状态
            nameView.setTextColor(context.getResources().getColor(R.color.white));
            nameView.setBackgroundResource(R.drawable.ic_time_back_check);
        } else {
            // 正常状态
            nameView.setTextColor(0xff343434);
            nameView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        nameView.setText(BaseActivity.toSafeString(cell.get("name")));
        return convertView;
    }
}
