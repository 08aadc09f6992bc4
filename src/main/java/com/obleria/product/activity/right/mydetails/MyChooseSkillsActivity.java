/*
 * Lets the user pick a skill category and returns its name to the caller. MoldQuery.findAllMold
 * loads every category through SkillsLoadListener2 into skills, and SkillItemClickListener handles
 * taps. Saving scans the list for a checked item and finishes with RESULT_OK and a "name" extra.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.data.OnDataGetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import api.MoldQuery;

/**
 * 我的技能
 */
public class MyChooseSkillsActivity extends BaseActivity {
	
	private ListView skillList;
	com.obleria.product.adapter.SkillChoiceAdapter skillAdapter;
	ArrayList skills = new ArrayList();
	private MoldQuery skillRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_lv);
	}
	
	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		disablePullRefresh();
		setTitle("技能管理");
		setRightTextRes(R.string.save);
		skillList = (ListView) findViewById(R.id.lv);
		skillAdapter = new com.obleria.product.adapter.SkillChoiceAdapter(skills, context);
		skillList.setAdapter(skillAdapter);
		
		skillRequest = new MoldQuery(context, createSkillsListener());
		// Message 0 is sent before the request starts here; with pull refresh disabled, this is
		// the only load.
		handler.sendEmptyMessage(0);
		skillRequest.findAllMold();
		skillList.setOnItemClickListener(new SkillItemClickListener(this));
	}
	private OnDataGetListener createSkillsListener() {
		return new SkillsLoadListener2(this);
	}

	@Override
	public void onRightClick() {
		//保存
		Intent intent = new Intent();
		// Items are visited in list order and only the first one whose isCheck is true is
		// returned; with the second and fourth items checked, for example, the second wins.
		String chooseName = null;
		Iterator iterator = skills.iterator();
		while(iterator.hasNext()){
			HashMap item = (HashMap) iterator.next();
			if(BaseActivity.toBoolean(item.get("isCheck"))){
				chooseName = toSafeString(item.get("name"));
				break;
			}
		}
		// If no item is checked, chooseName stays null, so a toast is shown and the screen stays
		// open without setting a result.
		if(BaseActivity.isEmptyString(chooseName)){
			showToast("请选择分类");
			return;
		}
		intent.putExtra("name", chooseName);
		// The caller receives the chosen name under "name" together with RESULT_OK.
		setResult(RESULT_OK, intent);
		finish();
	}
}
