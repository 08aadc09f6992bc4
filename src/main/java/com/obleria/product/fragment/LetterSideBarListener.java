/*
 * Scrolls the city list to the first city in the section of the side-bar letter being touched.
 */
package com.obleria.product.fragment;

import com.obleria.product.sortlistview.SideBar;

class LetterSideBarListener implements SideBar.OnTouchingLetterChangedListener {
	final LeftMenuFragment leftMenuFragment;

	LetterSideBarListener(LeftMenuFragment leftMenuFragment) {
		this.leftMenuFragment = leftMenuFragment;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Only the first character is used, so the letter must be non-empty or charAt(0) throws.
		int position = leftMenuFragment.cityAdapter.getPositionForSection(letter
				.charAt(0));
		leftMenuFragment.cityListView.setSelection(position);
	}
}
