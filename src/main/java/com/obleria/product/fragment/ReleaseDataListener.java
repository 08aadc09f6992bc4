/*
 * Handles the response that loads the release categories. It closes the progress dialog shown
 * through MainActivity on both success and failure.
 */
package com.obleria.product.fragment;

import com.obleria.product.activity.BaseActivity;
import com.obleria.product.activity.MainActivity;
import com.obleria.product.data.OnDataGetListener;
import com.obleria.product.util.JsonParser;

import java.util.HashMap;

class ReleaseDataListener implements OnDataGetListener {
	final ReleaseFragment releaseFragment;

	ReleaseDataListener(ReleaseFragment releaseFragment) {
		this.releaseFragment = releaseFragment;
	}

	@Override
	public void onSucess(String data) {
		MainActivity.getShowDialogListener().dismissDialog();
		HashMap<String, Object> map = JsonParser.parse(data);
		// On code "0" the "msg" list becomes typeList, and showTypeDialog then builds the dialog
		// from it. The list must be stored before that call.
		if (map != null && "0".equals(map.get("code"))) {
			releaseFragment.typeList = BaseActivity.toArrayList(map
					.get("msg"));
			// 生成分类列表对话框
			releaseFragment.showTypeDialog();
		} else {
			// Any other code shows the server's "msg" as a toast.
			BaseActivity.showToastIfNotEmpty(releaseFragment.getActivity(),
					map.get("msg"));
		}
	}

	@Override
	public void onError(String msg) {
		MainActivity.getShowDialogListener().dismissDialog();
		BaseActivity.showToast(releaseFragment.getActivity(), msg);
	}
}
