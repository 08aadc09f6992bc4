/*
 * Handles the pick of a subcategory in the release type dialog.
 */
package com.obleria.product.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ReleaseChildItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * The parent-category listener that created this one, used to reach the release fragment.
	 */
	final ReleaseTypeItemClickListener parentListener;
	private final Dialog dialog;
	/**
	 * The map of the parent category picked before this listener was attached; its "name" builds
	 * the label.
	 */
	private final HashMap parentInfo;

	ReleaseChildItemClickListener(
			ReleaseTypeItemClickListener releaseTypeItemClickListener,
			Dialog dialog, HashMap parentInfo) {
		parentListener = releaseTypeItemClickListener;
		this.dialog = dialog;
		this.parentInfo = parentInfo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The child index is stored before the dialog closes, so the fragment holds both typeIndex
		// and childIndex.
		parentListener.releaseFragment.childIndex = position;
		// 关闭对话框
		dialog.dismiss();
		// The label reads parent name, ">>", then child name, for example "A>>B".
		parentListener.releaseFragment.typeView.setText(parentInfo.get("name")
				+ ">>"
				+ parentListener.releaseFragment.childTypeAdapter.getMap(position)
						.get("name"));
		// isFree is set true only when the parent's name equals "公益帮"; every other parent resets
		// it to false.
		if ("公益帮".equals(parentInfo.get("name"))) {
			parentListener.releaseFragment.isFree = true;
		} else {
			parentListener.releaseFragment.isFree = false;
		}
		// Swaps the hint for the chosen-type label.
		parentListener.releaseFragment.typeHintView.setVisibility(View.GONE);
		parentListener.releaseFragment.typeView.setVisibility(View.VISIBLE);
	}
}
