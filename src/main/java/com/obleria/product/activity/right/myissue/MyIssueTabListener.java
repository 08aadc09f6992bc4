/*
 * Switches the my-issue list between its three tabs. Each switch empties the chosen tab's list,
 * starts loading it and then shows that tab's adapter. An unknown button id changes nothing except
 * pageNo.
 */
package com.obleria.product.activity.right.myissue;

import android.widget.RadioGroup;

import com.obleria.product.R;

class MyIssueTabListener implements RadioGroup.OnCheckedChangeListener {
    final MyIssueActivity activity;

    MyIssueTabListener(MyIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The newly shown tab is reloaded from page 1.
        activity.pageNo = 1;
        switch (checkedId) {
            case R.id.rb_1:
                // currentTab is set before loadIssues because the list listener appends the reply
                // to whichever tab is current when the reply arrives.
                activity.currentTab = 1;
                // Clearing first keeps page 1 from being appended after rows left over from an
                // earlier visit to this tab.
                activity.pendingItems.clear();
                activity.pendingAdapter.notifyDataSetChanged();
                activity.loadIssues();
                activity.listView.setAdapter(activity.pendingAdapter);
                break;
            case R.id.rb_2:
                activity.currentTab = 2;
                activity.doingItems.clear();
                activity.doingAdapter.notifyDataSetChanged();
                activity.loadIssues();
                activity.listView.setAdapter(activity.doingAdapter);
                break;
            case R.id.rb_3:
                activity.currentTab = 3;
                activity.doneItems.clear();
                activity.doneAdapter.notifyDataSetChanged();
                activity.loadIssues();
                activity.listView.setAdapter(activity.doneAdapter);
                break;
            default:
                break;
        }
    }
}
