/*
 * Click handler for a CheckPayAdapter row's phone button: it posts a message with what 0 and the
 * row map's "phone" value to the adapter's handler.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class CallPhoneClickListener implements View.OnClickListener
{
  final CheckPayAdapter adapter;
  private final HashMap item;
  CallPhoneClickListener(CheckPayAdapter adapter, HashMap map)
  {
    this.adapter = adapter;
    this.item = map;
  }

  public void onClick(View view)
  {
    Message message = this.adapter.handler.obtainMessage();
    message.what = 0;
    message.obj = this.item.get("phone");
    this.adapter.handler.sendMessage(message);
  }
}
