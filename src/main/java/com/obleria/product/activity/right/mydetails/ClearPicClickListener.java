/*
 * Clears the photo in the currently selected slot. The path at picPaths[selectedIndex] is set to
 * null, and the slot is redrawn with the ic_add_pic drawable before the dialog closes.
 */
package com.obleria.product.activity.right.mydetails;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;

import com.obleria.product.R;

//DELETE
 class ClearPicClickListener implements View.OnClickListener{
     private final Dialog dialog;
    final SkillsAddActivity activity;

	ClearPicClickListener(SkillsAddActivity activity,Dialog dialog){
		this.activity = activity;
        this.dialog=dialog;
        
    }

	@Override
	public void onClick(View v) {
		activity.picPaths[activity.selectedIndex]=null;
		activity.showPhoto(BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.ic_add_pic) );


		dialog.dismiss();
	}

}
