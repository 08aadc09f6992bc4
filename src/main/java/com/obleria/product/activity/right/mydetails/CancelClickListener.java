/*
 * Closes the dialog it was given and nothing more; no photo slot or other SkillsAddActivity state
 * changes.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final SkillsAddActivity activity;

	CancelClickListener(SkillsAddActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
