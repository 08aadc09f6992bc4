/*
 * Lists skills by their "skillName" together with a certificate status worked out from the "pic1"
 * to "pic3" entries of each row map. The status text comes from statusLabels: index 0 when no
 * certificate picture is recorded, index 1 otherwise. getItems hands out the live list, so changes
 * a caller makes to it appear after notifyDataSetChanged.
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

/**
 * 技能管理列表的适配器
 */
public class SkillsManagerAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;

    /**
     * Index 0 reads as no certificate uploaded and index 1 as certificate uploaded; the order must
     * match the check in getView.
     */
    private String statusLabels[] = new String[] { "未上传证书", "证书已上传" };

    public SkillsManagerAdapter(ArrayList items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public ArrayList getItems() {
        return items;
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
        SkillViewHolder holder;
        // A holder is made once per inflated view, so both texts are set again on every bind.
        if (convertView == null) {
            holder = new SkillViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_skillls_manager, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (SkillViewHolder) convertView.getTag();
        }
        HashMap skill = getItemMap(position);
        holder.titleView.setText(BaseActivity.toSafeString(skill.get("skillName")));
        // Label 0 is shown only when all three pictures are empty; with pic1 empty, pic2 "a.jpg"
        // and pic3 empty the row shows label 1.
        if (BaseActivity.isEmptyString(BaseActivity.toSafeString(skill.get("pic1"))) && BaseActivity.isEmptyString(BaseActivity.toSafeString(skill.get("pic2")))
                && BaseActivity.isEmptyString(BaseActivity.toSafeString(skill.get("pic3")))) {
            holder.typeView.setText(statusLabels[0]);
        } else {
            holder.typeView.setText(statusLabels[1]);
        }
        return convertView;
    }

    /**
     * holder of item views
     */
    private class SkillViewHolder {
        TextView titleView;
        TextView typeView;
    }
}
