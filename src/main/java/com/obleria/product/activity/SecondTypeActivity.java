/*
 * Shows the tasks of the chosen type in a list and its second-level types in a grid.
 * initPullRefresh wires both adapters, reads farMold, moldid and title from the launching intent
 * and asks FindMold for farMold's sub types, whose results go to SecondTypeLoadListener. The right
 * icon opens AllTypesActivity for a result. A returned intent clears both lists and reloads for
 * the new type. createTaskListListener supplies SecondTypeListListener for task results.
 */
package com.obleria.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.obleria.product.R;
import com.obleria.product.adapter.ReleaseAdapter2;
import com.obleria.product.adapter.SecondTypeAdapter;
import com.obleria.product.data.OnDataGetListener;

import task.FindMold;
import task.IndexPage;

import java.util.ArrayList;

/**
 * Two-level type picker: the chosen type's tasks go in the list, second-level types in the grid.
 */
public class SecondTypeActivity extends BaseActivity {

	ReleaseAdapter2 taskAdapter;
	SecondTypeAdapter secondLevelAdapter;
	/**
	 * Handed to the adapters when they are created; onActivityResult clears them and then notifies
	 * the adapters.
	 */
	ArrayList taskItems = new ArrayList();
	ArrayList secondLevelItems = new ArrayList();
	
	IndexPage taskRequest;
	private GridView gridView;
	private ListView listView;
	private FindMold typeLoader;
    String farMold;
    /**
     * Replaced with "" whenever the moldid extra is missing, so it is not null after
     * initPullRefresh.
     */
    String moldId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_second_type);
	}

	@Override
	public void initPullRefresh() {
		setRightIcon(R.drawable.ic_more);
		gridView = (GridView) findViewById(R.id.gv);
		listView = (ListView) findViewById(R.id.lv);
		taskAdapter = new ReleaseAdapter2(taskItems, context);
		listView.setAdapter(taskAdapter);
		listView.setOnItemClickListener(new SecondTypeItemClickListener(this));
		secondLevelAdapter = new SecondTypeAdapter(secondLevelItems, context);
		gridView.setAdapter(secondLevelAdapter);
		gridView.setOnItemClickListener(new SecondTypeSelectListener(this));
		// The loader is created once here and reused when another type is picked.
		typeLoader = new FindMold(context, createSubTypesListener());
		farMold = getIntent().getStringExtra("farMold");
		moldId = getIntent().getStringExtra("moldid");
		setTitle(getIntent().getStringExtra("title"));
		if (moldId == null) {
			moldId = "";
		}
		typeLoader.findSubMold(farMold);
		handler.sendEmptyMessage(0);
	}
	
	private OnDataGetListener createSubTypesListener() {
		return new SecondTypeLoadListener(this);
	}
	
	final OnDataGetListener createTaskListListener() {
		return new SecondTypeListListener(this);
	}
	
	@Override
	public void onRightClick() {
		// 跳转到所有大类列表
		openPageForResult(AllTypesActivity.class, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts on any returned intent, whatever requestCode or resultCode; with no data the page
		// is left unchanged.
		if (data != null) {
			secondLevelItems.clear();
			secondLevelAdapter.notifyDataSetChanged();
			taskItems.clear();
			taskAdapter.notifyDataSetChanged();
			farMold = data.getStringExtra("farMold");
			moldId = data.getStringExtra("moldid");
			setTitle(data.getStringExtra("title"));
			if (moldId == null) {
				moldId = "";
			}
			typeLoader.findSubMold(farMold);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
