/*
 * Collects a complaint or suggestion text and submits it through AssessSubmit.addComplain with the
 * user's id and type "2". The reply goes to SuggestionsSubmitListener.
 */
package com.obleria.product.activity.right;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obleria.product.R;
import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MyApplication;
import com.obleria.product.data.OnDataGetListener;

import api.task.AssessSubmit;

public class SuggestionsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_suggestions);
	}
	
	@Override
	public void initPullRefresh() {
		setTitle(R.string.suggestions);
		suggestionEdit = (EditText) findViewById(R.id.et_suggestions);
		findViewById(R.id.tv_submit).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			if (isEditBlank(suggestionEdit)) {
				showToast("投诉建议不能为空");
				return;
			}
			// Text shorter than 10 characters is rejected after the blank check; for example, 9
			// characters shows the input_suggestions toast. Spaces count toward the length because
			// the text is not trimmed.
			if (suggestionEdit.getText().toString().length() < 10) {
				showToast(R.string.input_suggestions);
				return;
			}
			// Each tap that passes both checks builds a new AssessSubmit and starts a new request,
			// then sends message 0 to the handler.
			new AssessSubmit(context, createSubmitListener()).addComplain(MyApplication.userInfo.getId(), null, suggestionEdit.getText().toString(), "2");
			handler.sendEmptyMessage(0);
			break;

		default:
			break;
		}
	}
	
	private OnDataGetListener createSubmitListener() {
		return new SuggestionsSubmitListener(this);
	}
	
	private EditText suggestionEdit;
}
