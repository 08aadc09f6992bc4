/*
 * Switches the shared ListView between the three tabs when a radio button is checked. Each case
 * records the tab, empties and reloads that tab's list, then attaches its adapter. An id outside
 * the three buttons changes only page.
 */
package com.obleria.product.activity.right.appointment;

import android.widget.RadioGroup;

import com.obleria.product.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyAppointmentActivity activity;

    TabCheckListener(MyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each branch sets currentTab before requestList so the reply lands in the matching list.
        // It clears that list first because replies are appended, and reloads it from page 1.
        activity.page = 1;
        switch (checkedId) {
            case R.id.rb_1:
                // These tab values are the ones that onRefreshData and both callbacks compare
                // against.
                activity.currentTab = "1";
                activity.bidList.clear();
                activity.bidAdapter.notifyDataSetChanged();
                activity.requestList();
                activity.listView.setAdapter(activity.bidAdapter);
                break;
            case R.id.rb_2:
                activity.currentTab = "2";
                activity.orderList.clear();
                activity.orderAdapter.notifyDataSetChanged();
                activity.requestList();
                activity.listView.setAdapter(activity.orderAdapter);
                break;
            case R.id.rb_3:
                activity.currentTab = "3";
                activity.evaluationList.clear();
                activity.evaluationAdapter.notifyDataSetChanged();
                activity.requestList();
                // Tab three shows its rows through evaluationAdapter, the same adapter that
                // AppointmentMessageHandler cases 9 and 11 read rows from.
                activity.listView.setAdapter(activity.evaluationAdapter);
                break;
        }

    }
}
