/*
 * Dispatches messages for the message screen, where msg.arg1 holds a row position. Codes 0 and 1
 * delete the message at that row of firstList or secondList through one DeleteJpushMsg request
 * kept on the activity, created on first use and reused after that. Code 2 opens the order behind
 * a row of the first tab. Other codes are ignored.
 */
package com.obleria.product.activity.right;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import message.DeleteJpushMsg;

class MessageActivityHandler extends Handler {

    final MessageActivity activity;

    MessageActivityHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 删除第一个列表中的消息
                if (activity.deleteRequest == null) {
                    // Built lazily, so both delete cases share one request object and the listener
                    // from createDeleteListener.
                    activity.deleteRequest = new DeleteJpushMsg(activity.context, activity.createDeleteListener());
                }
                // The row is read from firstList directly and cast to a raw HashMap before msgid
                // is taken.
                String msgId = MessageActivity.toSafeString(((HashMap) activity.firstList.get(msg.arg1)).get("msgid"));
                activity.deleteRequest.deleteJpushMsg(msgId);
                // Posts 0 right after the delete is sent; MessageDeleteListener posts 1 if it
                // fails.
                activity.handler.sendEmptyMessage(0);
                break;
            case 1:// 删除第二个列表中的消息
                if (activity.deleteRequest == null) {
                    activity.deleteRequest = new DeleteJpushMsg(activity.context, activity.createDeleteListener());
                }
                String messageId = MessageActivity.toSafeString(((HashMap) activity.secondList.get(msg.arg1)).get("msgid"));
                activity.deleteRequest.deleteJpushMsg(messageId);
                activity.handler.sendEmptyMessage(0);
                break;
            case 2:
                String id = MessageActivity.toSafeString(activity.firstAdapter.getItemMap(msg.arg1).get("orderid"));
                int state = MessageActivity.toSafeInt(activity.firstAdapter.getItemMap(msg.arg1).get("order_state"));
                // A blank order id or order_state 0 is treated as a cancelled order and only shows
                // a toast.
                if (MessageActivity.isEmptyString(id) || state == 0) {
                    activity.showToast("该订单已取消，无法查看");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", id);
                    // State 1 sends from 3, which OrderDetailsLoadListener treats as leaving the
                    // submit button alone; any other non-zero state, such as 7, sends 2.
                    if (state == 1) {
                        bundle.putInt("from", 3);
                    } else {
                        bundle.putInt("from", 2);
                    }
                    activity.openPageWithBundle(OrderDetailsActivity.class, bundle);
                }
                break;
        }
    }
}
