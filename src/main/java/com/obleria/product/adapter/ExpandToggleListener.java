package com.obleria.product.adapter;

import android.view.View;

import com.obleria.product.R;

// 点击全部时的动作
class ExpandToggleListener implements View.OnClickListener {
    /**
     * Switches a message row between collapsed and expanded. It acts on the holder, so it affects
     * whichever row that view is currently showing.
     */
    final MessageAdapter outer;

    private final com.obleria.product.adapter.MessageAdapter.MessageViewHolder holder;

    ExpandToggleListener(MessageAdapter adapter,
            com.obleria.product.adapter.MessageAdapter.MessageViewHolder holder) {
        outer = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE and 0 is View.VISIBLE. The delete row's visibility is the only record of
        // whether the row is expanded.
        if (holder.deleteLayout.getVisibility() == 8) {
            holder.deleteLayout.setVisibility(0);
            // 0x7fffffff is Integer.MAX_VALUE, so the details show in full; collapsing limits them
            // to 2 lines.
            holder.detailsView.setMaxLines(0x7fffffff);
            holder.expandText.setText(R.string.up_gone);
            holder.expandIcon.setImageResource(R.drawable.ic_xiangshang);
        } else {
            holder.deleteLayout.setVisibility(8);
            holder.detailsView.setMaxLines(2);
            holder.expandText.setText(R.string.check_details);
            holder.expandIcon.setImageResource(R.drawable.ic_xiangxia);
        }
    }
}
