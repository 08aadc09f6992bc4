/*
 * Fills MyDetailsActivity from the profile reply. On a code "0" reply, the msg map supplies the
 * nickname, sex, phone, trade count, rating, head image and skill list. These values are written
 * into the activity's fields and text views; otherwise msg is shown as a toast. How skills are
 * displayed depends on userType: type 1 gets one summary line, and any other type hands the list
 * to skillsAdapter.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

class ProfileLoadListener implements OnDataGetListener {

    final MyDetailsActivity activity;

    ProfileLoadListener(MyDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        HashMap<String, Object> result = JsonParser.parse(jsonString);
        if (result != null && "0".equals(result.get("code"))) {
            HashMap<String, Object> map = (HashMap<String, Object>) result.get("msg");
            activity.nickNameValueText.setText(MyDetailsActivity.toSafeString(map.get("nicename")));
            activity.nickNameText.setText(MyDetailsActivity.toSafeString(map.get("nicename")));
            // 性别设置
            if (MyDetailsActivity.toSafeString(map.get("sex")).equals("男")) {
                activity.sex = 0;
            } else {
                activity.sex = 1;
            }
            activity.sexText.setText(MyDetailsActivity.toSafeString(map.get("sex")));

            activity.phone = MyDetailsActivity.toSafeString(map.get("phone"));
            // phone and phoneState are both assigned before showPhone() is called.
            activity.phoneState = MyDetailsActivity.toSafeInt(map.get("phoneState"));
            activity.showPhone();
            activity.dealNumText.setText(MyDetailsActivity.toSafeString(map.get("tradeNum")));
            activity.ratingText.setText(MyDetailsActivity.toSafeString(map.get("stargarde")));
            // headimg is passed as the raw object, unlike the other fields, which go through
            // toSafeString.
            activity.loadHeaderImage(map.get("headimg"));
            // The reply must carry skill as an ArrayList, because size() is called on it below for
            // userType 1.
            activity.skills = (ArrayList<HashMap>) map.get("skill");
            if (activity.userType == 1) {
                if (activity.skills.size() != 0) {
                    String skills = "";
                    // Names are joined with a trailing space, and the loop stops after index 3.
                    // For example, skills A to E give "A B C D ".
                    for (int i = 0; i < activity.skills.size(); i++) {
                        skills += ((HashMap) activity.skills.get(i)).get("skillName") + " ";
                        if (i == 3) { // 只拼接了4个
                            break;
                        }
                    }
                    activity.skillsText.setText(skills);
                } else {
                    activity.skillsText.setText("未添加技能");
                }
            } else {
                activity.skillsAdapter.setItems(activity.skills);
                activity.skillsAdapter.notifyDataSetChanged();
            }

        } else {
            activity.showToast(result.get("msg"));
        }
    }

    @Override
    public void onError(String jsonString) {
        activity.handler.sendEmptyMessage(1);
        activity.showToast(jsonString);
    }
}
