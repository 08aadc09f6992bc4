/*
 * Appends the loaded skills to SkillsManagerActivity's list; every path first sends message 1 to
 * the handler.
 */
package com.obleria.product.activity.right.mydetails;

import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class SkillsLoadListener implements OnDataGetListener {
	final SkillsManagerActivity activity;

	SkillsLoadListener(SkillsManagerActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSucess(String result) {
		activity.handler.sendEmptyMessage(1);
		HashMap<String, Object> map = JsonParser.parse(result);
		// On code "0", the "msg" value goes through toArrayList and is added to skills, then the
		// adapter refreshes. The two println calls log the list size and the adapter's item count.
		// Other codes toast "msg".
		if (map != null && "0".equals(map.get("code"))) {
			activity.skills.addAll(SkillsManagerActivity.toArrayList(map
					.get("msg")));
			System.out.println(activity.skills.size());
			activity.adapter.notifyDataSetChanged();
			System.out.println(activity.adapter.getItems().size());
		} else {
			activity.showToast(map.get("msg"));
		}
	}

	@Override
	public void onError(String error) {
		activity.handler.sendEmptyMessage(1);
		activity.showToast(error);

	}
}
