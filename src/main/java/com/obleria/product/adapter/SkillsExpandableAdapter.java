/*
 * Shows skill groups as an expandable list in which each group has exactly one child row holding a
 * GridView of that group's "child" entries. The group row shows the map's "name" with a down or
 * right arrow for its expanded state. The child row wraps the group's list in a new CityAdapter on
 * each bind and toggles an entry's "isCheck" on tap. The toggle writes into the shared maps, so a
 * selection outlives recycling and is seen by whoever holds the list.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillsExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList items;
    private Context context;

    public SkillsExpandableAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList child = (ArrayList) getGroupMap(groupPosition).get("ckild");
        // all children of a group are shown in a single grid
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupMap(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition, childPosition);
    }

    public HashMap getGroupMap(int groupPosition) {
        return (HashMap) items.get(groupPosition);
    }

    /**
     * childPosition is ignored: with one child per group, the child is the group's whole "child"
     * list, passed through BaseActivity.toArrayList.
     */
    public ArrayList getChildList(int groupPosition, int childPosition) {
        return BaseActivity.toArrayList(getGroupMap(groupPosition).get("child"));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Because getChildrenCount returns 1, childPosition, and therefore this id, is 0 for every
        // child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ex_skills_parents, null);
            holder.expandImage = (ImageView) convertView.findViewById(R.id.iv_expand);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        HashMap map = getGroupMap(groupPosition);

        // The arrow is reset on every bind from isExpanded, so a recycled group row shows the
        // state of the group it now holds.
        if (isExpanded) {
            holder.expandImage.setImageResource(R.drawable.ic_down);
        } else {
            holder.expandImage.setImageResource(R.drawable.ic_right);
        }

        holder.titleText.setText(BaseActivity.toSafeString(map.get("name")));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildGridHolder holder;
        if (convertView == null) {
            holder = new ChildGridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ex_skills_child, null);
            holder.gridView = (GridView) convertView.findViewById(R.id.gv);
            convertView.setTag(holder);
        } else {
            holder = (ChildGridHolder) convertView.getTag();
        }

        final ArrayList list = getChildList(groupPosition, childPosition);
        // A new CityAdapter is built on each bind over the same list object; earlier checks remain
        // because they live in the maps, not in the adapter.
        final CityAdapter adapter = new CityAdapter(list, context);
        holder.gridView.setAdapter(adapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tap edits the map at the tapped grid position in the list captured for this
                // bind, so tapping an unchecked cell sets its isCheck to true, and refreshing only
                // this grid's adapter recolours that cell.
                HashMap map = (HashMap) list.get(position);
                boolean isCheck = BaseActivity.toBoolean(map.get("isCheck"));
                isCheck = !isCheck;
                if (isCheck){
                    map.put("isCheck", true);
                }else {
                    map.put("isCheck", false);
                }
                adapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        ImageView expandImage;
        TextView titleText;
    }

    private class ChildGridHolder {
        GridView gridView;
    }

}
