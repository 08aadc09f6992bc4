/*
 * Click handler for a CheckPayAdapter row's choose button: posts what 2 with the "uid" value of
 * the map captured when that row was last bound.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

import java.util.HashMap;

class ChooseHimClickListener
  implements View.OnClickListener
{
  final CheckPayAdapter adapter;
  private final HashMap item;

  ChooseHimClickListener(CheckPayAdapter adapter, HashMap map)
  {
    this.adapter = adapter;
    this.item = map;
  }

  public void onClick(View view)
  {
    Message message = this.adapter.handler.obtainMessage();
    message.what = 2;
    message.obj = this.item.get("uid");
    this.adapter.handler.sendMessage(message);
  }
}
