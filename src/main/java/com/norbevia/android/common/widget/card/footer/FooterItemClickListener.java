package com.norbevia.android.common.widget.card.footer;

import android.view.View;

/**
 * Clicks on the view at a position of a {@link FooterView}: its listener gets the adapter's item at
 * that position, looked up when the click happens.
 */
public class FooterItemClickListener implements View.OnClickListener {
    private final FooterView footerView;
    private final int position;

    public FooterItemClickListener(final FooterView footerView, final int position) {
        this.footerView = footerView;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        footerView.clickListener.onFooterItemClicked((CardFooterAdapter.FooterItem) footerView.adapter.getItem(position));
    }
}
