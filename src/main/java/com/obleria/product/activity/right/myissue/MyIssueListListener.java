/*
 * Handles a page of my-issue results. It updates the count badges on two tab buttons, then appends
 * the rows to the list of the tab shown now. Both callbacks call refreshComplete and post message
 * 1 first. The badge counts are read before the code check, so they are updated even from a failed
 * reply.
 */
package com.obleria.product.activity.right.myissue;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class MyIssueListListener implements OnDataGetListener
{

    final MyIssueActivity activity;

    @Override
    public void onError(String error)
    {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }

    @Override
    public void onSucess(String json)
    {
        activity.refreshComplete();
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(json);
        // A count of 3 gives the label with "(3)" appended, and a count of 0 restores the bare
        // label.
        int count = MyIssueActivity.toSafeInt(map.get("payCount"));
        if(count != 0){
        	activity.rbOngoing.setText((new StringBuilder("支付")).append("(").append(count).append(")").toString());
        }
        else
        {
        	activity.rbOngoing.setText("支付");
        }
        count = MyIssueActivity.toSafeInt(map.get("asseCount"));
        if(count != 0){
        	activity.rbDone.setText((new StringBuilder("评价")).append("(").append(count).append(")").toString());
        }
        else
        {
        	activity.rbDone.setText("评价");
        }
        // Rows are appended, not replaced, so each later page adds to what is shown. Tab switches
        // and refreshes clear the list before loading page 1.
        if(map != null && "0".equals(map.get("code"))){
        	// The target list is chosen by currentTab at the moment the reply arrives.
        	switch(activity.currentTab)
            {
            case 1:
            	activity.pendingItems.addAll(MyIssueActivity.toArrayList(map.get("msg")));
                activity.pendingAdapter.notifyDataSetChanged();
                break;
                
            case 2:
            	activity.doingItems.addAll(MyIssueActivity.toArrayList(map.get("msg")));
                activity.doingAdapter.notifyDataSetChanged();
                break;

            case 3:
                activity.doneItems.addAll(MyIssueActivity.toArrayList(map.get("msg")));
                activity.doneAdapter.notifyDataSetChanged();
                break;

            default:
                break;
            }
        } else {
            // On failure every list keeps its current rows, and only the adapter of the shown tab
            // is refreshed.
            activity.showToast(map.get("msg"));
            switch(activity.currentTab)
            {
            case 1:
                activity.pendingAdapter.notifyDataSetChanged();
                break;

            case 2:
                activity.doingAdapter.notifyDataSetChanged();
                break;

            case 3:
                activity.doneAdapter.notifyDataSetChanged();
                break;

            default:
                break;
            }
        }
        
    }

    MyIssueListListener(MyIssueActivity activity)
    {
        this.activity = activity;
    }
}
