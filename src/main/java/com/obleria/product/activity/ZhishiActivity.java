/*
 * Shows the ac_zhishi layout titled with R.string.zhishi; UserKnowsActivity opens it from its
 * property statement button.
 */
package com.obleria.product.activity;

import android.os.Bundle;

import com.obleria.product.R;

public class ZhishiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_zhishi);
	}

	@Override
	public void initPullRefresh() {
		super.initPullRefresh();
		setTitle(R.string.zhishi);
	}
}
