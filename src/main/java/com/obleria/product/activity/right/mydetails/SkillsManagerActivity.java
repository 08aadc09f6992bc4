/*
 * Lists the current user's skills and opens the add screen. The list view reads the skills list
 * through SkillsManagerAdapter. loadSkills sends a query through a UserSkillQuery created on first
 * use, whose replies go to SkillsLoadListener. When the add screen returns data under request code
 * 1, the list is emptied and queried again.
 */
package com.obleria.product.activity.right.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.adapter.SkillsManagerAdapter;
import com.obleria.product.data.OnDataGetListener;

import api.UserSkillQuery;

import java.util.ArrayList;

public class SkillsManagerActivity extends BaseActivity {

	private ListView listView;
	private UserSkillQuery skillLoader;
	SkillsManagerAdapter adapter;
	/**
	 * The adapter holds this same list, so clearing it and notifying the adapter empties the view.
	 */
	ArrayList skills = new ArrayList();
	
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
		setRightTextRes(R.string.add);

		listView = (ListView) findViewById(R.id.lv);
		adapter = new SkillsManagerAdapter(skills, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SkillsItemClickListener(SkillsManagerActivity.this));
    	
		loadSkills();
	}
	
	@Override
	public void onRightClick() {
		
		Bundle bundle = new Bundle();
		// Type 1 puts SkillsAddActivity in add mode, and request code 1 routes its result back
		// here.
		bundle.putInt("type", 1);
		openPageForResultWithBundle(SkillsAddActivity.class, 1, bundle);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		case 1:
			
			// Only a result that carries data triggers a reload.
			if (data != null) {
				
				if(skillLoader == null){
		    		skillLoader = new UserSkillQuery(context,createSkillsListener());
		    	}
				// The list is emptied and the view refreshed before the new query goes out.
				skills.clear();
				adapter.notifyDataSetChanged();
				loadSkills();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void loadSkills() {
		
		if(skillLoader == null){
    		skillLoader = new UserSkillQuery(context,createSkillsListener());
    	}
    	
    	// The query is keyed by the logged-in user's id.
    	skillLoader.queryUserSkill(MyApplication.userInfo.getId());
		
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createSkillsListener() {
		return new SkillsLoadListener(SkillsManagerActivity.this);
	}
}
