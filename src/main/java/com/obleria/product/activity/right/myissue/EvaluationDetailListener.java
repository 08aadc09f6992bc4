/*
 * Fills the evaluation screen from the order-detail reply. It parses the JSON, checks the code,
 * then copies fields into the activity's views and loads one header image. A failed reply or a
 * request error ends in a toast instead. Both callbacks first post message 1 to the activity's
 * handler, so that step happens whatever the outcome.
 */
package com.obleria.product.activity.right.myissue;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.text.DecimalFormat;
import java.util.HashMap;

class EvaluationDetailListener implements OnDataGetListener {
    final EvaluationActivity activity;

    EvaluationDetailListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String json) {
        activity.handler.sendEmptyMessage(1);
        HashMap map = JsonParser.parse(json);
        if(map == null || !"0".equals(map.get("code"))) {
            activity.showToast(map.get("msg"));
            return;
        }
        // The content container is made visible only after a reply with code "0", so on failure
        // its visibility stays as it was.
        activity.findViewById(R.id.sl_all).setVisibility(View.VISIBLE);
        HashMap data = (HashMap) map.get("msg");
        activity.classOneText.setText(EvaluationActivity.toSafeString(data.get("mold1")));
        activity.classTwoText.setText(EvaluationActivity.toSafeString(data.get("mold2")));
        activity.detailText.setText(EvaluationActivity.toSafeString(data.get("remake")));
        activity.detailsTitle.setText(EvaluationActivity.toSafeString(data.get("title")));
        double distance = BaseActivity.toDouble(data.get("distance"));
        DecimalFormat decimalformat = new DecimalFormat("###.0");
        String unit = "\u7C73";
        // Below 1000 the raw double is appended as is, so 850 becomes "850.0" with the shorter
        // unit suffix.
        String distString = (new StringBuilder()).append(distance).toString();
        // From 1000 metres on the distance is shown in kilometres
        if(distance >= 1000D && distance > 0.0D) {
            unit = "\u5343\u7C73";
            // "###.0" keeps one decimal place, so 2500 becomes "2.5" and exactly 1000 becomes
            // "1.0".
            distString = decimalformat.format(distance / 1000D);
        }
        activity.farText.setText((new StringBuilder()).append(distString).append(unit).toString());
        activity.moneyText.setText(EvaluationActivity.toSafeString(data.get("reward")));
        activity.timeText.setText(EvaluationActivity.toSafeString(data.get("timequantum")));
        String imgs = EvaluationActivity.toSafeString(data.get("imgs"));
        // Only the first entry of the comma-separated imgs value is loaded, from a path built from
        // sendid and that file name. When imgs is empty nothing is requested and the header image
        // keeps whatever it showed.
        if(!EvaluationActivity.isEmptyString(imgs))
            ImageLoader.getInstance().displayImage((new StringBuilder()).append("http://203.0.113.10:80/images/").append(data.get("sendid")).append("/").append(imgs.split(",")[0]).toString(), activity.headerImage, MyApplication.getInstance().createDisplayOptions(R.drawable.ic_launcher));
    }

    @Override
    public void onError(String error) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(error);
    }
}
