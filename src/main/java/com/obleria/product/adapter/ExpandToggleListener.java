package com.obleria.product.adapter;

import android.view.View;

import com.obleria.product.R;

// 点击全部时的动作
class ExpandToggleListener implements View.OnClickListener {
    /**
     * Switches a message row between collapsed and expanded. It acts on the holder, so it affects
     * whichever row that view is currently showing.
     */
    final MessageAdapter adapter;

    private final MessageAdapter.MessageViewHolder holder;

    ExpandToggleListener(MessageAdapter adapter,
            MessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The delete row's visibility is the only record of whether the row is expanded.
        if (holder.deleteLayout.getVisibility() == View.GONE) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // The details show in full; collapsing limits them to 2 lines.
            holder.detailsView.setMaxLines(Integer.MAX_VALUE);
            holder.expandText.setText(R.string.up_gone);
            holder.expandIcon.setImageResource(R.drawable.ic_xiangshang);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
            holder.detailsView.setMaxLines(2);
            holder.expandText.setText(R.string.check_details);
            holder.expandIcon.setImageResource(R.drawable.ic_xiangxia);
        }
    }
}
