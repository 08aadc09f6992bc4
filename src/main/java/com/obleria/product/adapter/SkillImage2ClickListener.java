/*
 * Click handler for the second image slot of a HistorySkillsAdapter row: posts what 0 with the URL
 * joined from the adapter's userId at click time and the stored image name, the same as the first
 * slot's listener.
 */
package com.obleria.product.adapter;

import android.os.Message;
import android.view.View;

class SkillImage2ClickListener
  implements View.OnClickListener
{
  final HistorySkillsAdapter adapter;
  private final String imageName;

  SkillImage2ClickListener(HistorySkillsAdapter adapter, String imageName)
  {
    this.adapter = adapter;
    this.imageName = imageName;
  }

  public void onClick(View view)
  {
    Message message = this.adapter.handler.obtainMessage();
    message.what = 0;
    message.obj = ("http://203.0.113.10:80/images/" + this.adapter.userId + "/" + this.imageName);
    this.adapter.handler.sendMessage(message);
  }
}
