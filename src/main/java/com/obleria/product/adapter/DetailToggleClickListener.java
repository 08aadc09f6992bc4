/*
 * Toggles one recycled message row between collapsed and expanded by changing only the views in
 * its ServerMessageHolder, never the row's data map.
 */
package com.obleria.product.adapter;

import android.view.View;

import com.obleria.product.R;

// Expands or collapses a message row's full content
class DetailToggleClickListener implements android.view.View.OnClickListener {
    final ServerMessageAdapter adapter;
    private final ServerMessageAdapter.ServerMessageHolder holder;

    DetailToggleClickListener(ServerMessageAdapter adapter, ServerMessageAdapter.ServerMessageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Delete-area visibility serves as the expanded flag: GONE means collapsed, so the click
        // shows it, removes the line limit and sets the up_gone text and upward icon; otherwise it
        // hides it and caps content at 2 lines.
        if (this.holder.deleteLayout.getVisibility() == View.GONE) {
            this.holder.deleteLayout.setVisibility(View.VISIBLE);
            this.holder.contentText.setMaxLines(Integer.MAX_VALUE);
            this.holder.toggleText.setText(R.string.up_gone);
            this.holder.detailToggleImage.setImageResource(R.drawable.ic_xiangshang);
            return;
        }
        this.holder.deleteLayout.setVisibility(View.GONE);
        this.holder.contentText.setMaxLines(2);
        this.holder.toggleText.setText(R.string.check_details);
        this.holder.detailToggleImage.setImageResource(R.drawable.ic_xiangxia);
    }
}
