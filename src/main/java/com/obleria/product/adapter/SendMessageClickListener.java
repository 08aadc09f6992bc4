/*
 * Click handler for a CheckPayAdapter row's send-message button: posts a message with what 1 and
 * the row map's "uid" value through the adapter's handler field.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class SendMessageClickListener
  implements View.OnClickListener
{
  final CheckPayAdapter adapter;
  private final HashMap item;

  SendMessageClickListener(CheckPayAdapter adapter, HashMap map)
  {
    this.adapter = adapter;
    this.item = map;
  }

  public void onClick(View view)
  {
    Message message = this.adapter.handler.obtainMessage();
    message.what = 1;
    message.obj = this.item.get("uid");
    this.adapter.handler.sendMessage(message);
  }
}
