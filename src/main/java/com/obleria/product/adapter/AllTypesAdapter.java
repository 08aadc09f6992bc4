/*
 * Shows a list of category rows, each a HashMap with a "title", an "id" and up to four child maps
 * under "child1" to "child4", each child drawn as one tappable text from its "name". Consecutive
 * rows with the same title form a section: the title bar is shown only on a section's first row,
 * and the same neighbour comparisons feed the pinned header through getPinnedHeaderState and
 * configurePinnedHeader. On every scroll the adapter asks a PinnedHeaderListView to reconfigure
 * its header for the first visible row. A tap on a child goes through one of the ChildOne to
 * ChildFour listeners, which post a message to the handler given to the constructor.
 */
package com.obleria.product.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AllTypesAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Each element is cast to HashMap on access, so any other element type throws
     * ClassCastException; rows of one section must sit next to each other, since sections are
     * found only by comparing neighbours.
     */
    private ArrayList items;
    private Context context;
    /**
     * Package-private so the child click listeners can post through it; it must be non-null before
     * any child is tapped.
     */
    Handler handler;

    public AllTypesAdapter(ArrayList items, Context context, Handler handler) {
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
        // The id is just the position, so it does not follow a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllTypesViewHolder holder;
        if (convertView == null) {
            holder = new AllTypesViewHolder();
            // Inflating with a null parent means the layout_ attributes on the root of
            // item_all_types are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_types, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_types_title);
            holder.firstView = (TextView) convertView.findViewById(R.id.tv_text1);
            holder.secondView = (TextView) convertView.findViewById(R.id.tv_text2);
            holder.thirdView = (TextView) convertView.findViewById(R.id.tv_text3);
            holder.fourthView = (TextView) convertView.findViewById(R.id.tv_text4);

            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.gridView = (GridView) convertView.findViewById(R.id.gv);

            convertView.setTag(holder);
        } else {
            holder = (AllTypesViewHolder) convertView.getTag();
        }

        HashMap row = getItemMap(position);
        
        // one
        HashMap child1 = (HashMap) row.get("child1");
        // Every slot clears its text and listener when its child is missing, because a recycled
        // view would otherwise keep the previous row's child and still post that child's ids.
        if (child1 != null) {
            holder.firstView.setText(BaseActivity.toSafeString(child1.get("name")));
            holder.firstView.setOnClickListener(new ChildOneClickListener(this, row, child1));
        } else {
            holder.firstView.setText("");
            holder.firstView.setOnClickListener(null);
        }

        // two
        HashMap child2 = (HashMap) row.get("child2");
        if (child2 != null) {
            holder.secondView.setText(BaseActivity.toSafeString(child2.get("name")));
            holder.secondView.setOnClickListener(new ChildTwoClickListener(this, row, child2));
        } else {
            holder.secondView.setText("");
            holder.secondView.setOnClickListener(null);
        }

        // three
        HashMap child3 = (HashMap) row.get("child3");
        if (child3 != null) {
            holder.thirdView.setText(BaseActivity.toSafeString(child3.get("name")));
            holder.thirdView.setOnClickListener(new ChildThreeClickListener(this, row, child3));
        } else {
            holder.thirdView.setText("");
            holder.thirdView.setOnClickListener(null);
        }

        // four
        HashMap child4 = (HashMap) row.get("child4");
        if (child4 != null) {
            holder.fourthView.setText(BaseActivity.toSafeString(child4.get("name")));
            holder.fourthView.setOnClickListener(new ChildFourClickListener(this, row, child4));
        } else {
            holder.fourthView.setText("");
            holder.fourthView.setOnClickListener(null);
        }

        // For titles A, A, B, positions 0 and 2 show the title bar and position 1 hides it.
        if (isFirstInSection(position)) {
            holder.titleView.setText(BaseActivity.toSafeString(row.get("title")));
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 0: no header, 1: header visible, 2: header pushed up by the next section.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        // State 0 covers an empty list and a negative position, such as when no row is visible.
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        // When the top row is the last of its section the next title is about to reach the header,
        // so state 2 lets the header be pushed up; for titles A, A, B, position 1 returns 2 and
        // position 0 returns 1.
        if (isLastInSection(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        HashMap row = getItemMap(position);
        String title = BaseActivity.toSafeString(row.get("title"));
        // A null or empty title leaves the header showing whatever text it already had.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = (TextView) header.findViewById(R.id.tv_types_title);
            titleText.setText(title);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Any other list type gets no header updates.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    private boolean isFirstInSection(int position) {
        // We always show the header for the first view
        if (position == 0) {
            // Position 0 has no previous row to compare with.
            return true;
        }
        if (position < 0) {
            return false;
        }
        HashMap row = getItemMap(position);
        HashMap previousRow = getItemMap(position - 1);
        // Guards against null entries in items.
        if (row == null || previousRow == null) {
            return false;
        }
        String itemTitle = BaseActivity.toSafeString(row.get("title"));
        String lastItemTitle = BaseActivity.toSafeString(previousRow.get("title"));
        if (lastItemTitle == null || itemTitle == null) {
            return false;
        }
        // The comparison is exact and case-sensitive, so titles differing only in case or spacing
        // start a new section.
        return !itemTitle.equals(lastItemTitle);
    }

    /**
     * The mirror of isFirstInSection against the row below. For titles A, A, B, position 1 is the
     * last row of A. The list's last row has no row below, so it is not pushed up.
     */
    private boolean isLastInSection(int position) {
        HashMap row = getItemMap(position);
        // Guards against reading past the end; the last row gets no next row and so returns false.
        HashMap nextRow = position + 1 < getCount() ? getItemMap(position + 1) : null;
        if (row == null || nextRow == null) {
            return false;
        }
        String itemTitle = BaseActivity.toSafeString(row.get("title"));
        String nextItemTitle = BaseActivity.toSafeString(nextRow.get("title"));
        if (nextItemTitle == null || itemTitle == null) {
            return false;
        }
        return !itemTitle.equals(nextItemTitle);
    }


    /**
     * holder of item views
     */
    private class AllTypesViewHolder {
        TextView titleView;
        TextView firstView;
        TextView secondView;
        TextView thirdView;
        TextView fourthView;
        LinearLayout bottomLayout;
        LinearLayout titleLayout;
        GridView gridView;
    }

}
