/*
 * Click handler for a CheckPayAdapter row's details button: posts a message with what 3 and the
 * row map's "uid" value to the adapter's handler, where the code 3 tells it apart from the other
 * row buttons.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class CheckPayDetailsClickListener
  implements View.OnClickListener
{
  final CheckPayAdapter adapter;
  private final HashMap item;

  CheckPayDetailsClickListener(CheckPayAdapter adapter, HashMap map)
  {
    this.adapter = adapter;
    this.item = map;
  }

  public void onClick(View view)
  {
    Message message = this.adapter.handler.obtainMessage();
    message.what = 3;
    message.obj = this.item.get("uid");
    this.adapter.handler.sendMessage(message);
  }
}
