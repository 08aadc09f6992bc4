/*
 * A ListView that tracks its own selected row: a click selects the tapped row, and after each
 * layout a position past the end is cleared and, when rows exist, an empty selection becomes row
 * 0. Every change goes through setSelectedPosition, which reports it to the listener.
 */
package com.obleria.product.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 列表式的选择控件：点选一行即为选中，并回调OnItemSelectedListener；有数据而未选中时选中第一行
 */
public class TosAdapterView extends ListView {

	private OnItemSelectedListener onItemSelectedListener;
	private int selectedPosition = -1;

	public TosAdapterView(Context context) {
		super(context);
	}

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	/**
	 * 选中的行，没有选中为-1
	 */
	@Override
	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	private void setSelectedPosition(int position) {
		selectedPosition = position;
		if (onItemSelectedListener != null) {
			if (position >= 0) {
				// The row view is found by its offset from the first visible row, so a row off
				// screen reaches the listener as a null view.
				onItemSelectedListener.onItemSelected(this, getChildAt(position - getFirstVisiblePosition()), position,
						getAdapter().getItemId(position));
			} else {
				onItemSelectedListener.onNothingSelected(this);
			}
		}
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		setSelectedPosition(position);
		return super.performItemClick(view, position, id);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// With 3 rows and row 5 selected, nothing-selected is reported, then row 0 is selected in
		// the same pass.
		if (getAdapter() != null && selectedPosition >= getAdapter().getCount()) {
			setSelectedPosition(-1);
		}
		if (getAdapter() != null && selectedPosition == -1 && getAdapter().getCount() > 0) {
			setSelectedPosition(0);
		}
	}

	public interface OnItemSelectedListener {
		void onItemSelected(TosAdapterView parent, View view, int position, long id);

		void onNothingSelected(TosAdapterView parent);
	}
}
