package com.norbevia.android.common.widget.card.footer;

/**
 * Told which item of a {@link FooterView} was clicked.
 */
public interface FooterItemListener {
    void onFooterItemClicked(CardFooterAdapter.FooterItem item);
}
