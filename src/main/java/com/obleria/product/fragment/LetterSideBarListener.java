package com.obleria.product.fragment;

import com.obleria.product.sortlistview.SideBar;

class LetterSideBarListener implements SideBar.OnTouchingLetterChangedListener {
	final LeftMenuFragment leftMenuFragment;

	LetterSideBarListener(LeftMenuFragment leftMenuFragment2) {
		leftMenuFragment = leftMenuFragment2;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Only the first character of the touched letter is used to find its section's first row.
		int position = leftMenuFragment.cityAdapter.getPositionForSection(s
				.charAt(0));
		leftMenuFragment.cityListView.setSelection(position);
	}
}
