/*
 * Handles the response to submitting a release. It closes the progress dialog, shows the server's
 * "msg", and on success clears the form and opens MyIssueActivity.
 */
package com.obleria.product.fragment;

import android.content.Intent;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.activity.right.myissue.MyIssueActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ReleaseSubmitListener implements OnDataGetListener {
	final ReleaseFragment releaseFragment;

	ReleaseSubmitListener(ReleaseFragment releaseFragment) {
		this.releaseFragment = releaseFragment;
	}

	@Override
	public void onSucess(String data) {
		MainActivity.getShowDialogListener().dismissDialog();
		final HashMap<String, Object> resData = JsonParser.parse(data);
		// The message is shown whatever the code is, so success and failure both give feedback.
		BaseActivity.showToastIfNotEmpty(releaseFragment.getActivity(), resData.get("msg"));
		if (resData != null && "0".equals(resData.get("code"))) {
			// 发布成功，跳转到“我已发布”
			releaseFragment.resetForm();
			Intent intent = new Intent(releaseFragment.getActivity(),
					MyIssueActivity.class);
			releaseFragment.startActivity(intent);
		}
	}

	@Override
	public void onError(String msg) {
		// A failed request shows its error and keeps the form as entered, so the user can submit
		// again.
		MainActivity.getShowDialogListener().dismissDialog();
		BaseActivity.showToast(releaseFragment.getActivity(), msg);
	}
}
