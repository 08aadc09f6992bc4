/*
 * Clears the picture slot selected by the release fragment's currentPicIndex and then closes the
 * dialog. The slot's path is blanked and its thumbnail goes back to the add-picture drawable.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;

import com.obleria.product.R;

class ClearImageListener implements View.OnClickListener {
	private final Dialog dialog;
	final ReleaseFragment releaseFragment;

	ClearImageListener(ReleaseFragment releaseFragment, Dialog dialog) {
		this.releaseFragment = releaseFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Indexes 0, 1 and 2 map to picPaths slots and to picIcon1, picIcon2 and picIcon3. Any
		// other index clears nothing but still closes the dialog.
		switch (releaseFragment.currentPicIndex) {
		case 0:
			releaseFragment.picPaths[0] = "";
			releaseFragment.picIcon1.setImageResource(R.drawable.ic_add_pic);
			break;
		case 1:
			releaseFragment.picPaths[1] = "";
			releaseFragment.picIcon2.setImageResource(R.drawable.ic_add_pic);
			break;
		case 2:
			releaseFragment.picPaths[2] = "";
			releaseFragment.picIcon3.setImageResource(R.drawable.ic_add_pic);
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
